/*
 * Holds process-wide singletons: the Application that setApplication stores, a lazily built
 * OkHttpClient, the app's manifest meta-data and a shared coroutine scope. setApplication must run
 * before sharedApplication or appMetaItem is first read, or the lateinit property throws.
 */
package kr.co.sysavan.sscore

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient

object AppContextHolder {
    private val lazyPrimary = lazy { TaggedLogger("SSCore") }
    private val httpClientLazy = lazy { OkHttpClient() }
    /**
     * Read once on first access; an app with no meta-data gets an empty Bundle, not null.
     */
    private val appMetaData by lazy {
        sharedApplication.packageManager
            .getApplicationInfo(sharedApplication.packageName, PackageManager.GET_META_DATA)
            .metaData ?: Bundle()
    }

    @JvmStatic
    lateinit var sharedApplication: Application
        private set
    @JvmStatic
    val appMetaItem: Bundle get() = appMetaData
    @JvmStatic
    val httpClient: OkHttpClient get() = httpClientLazy.value
    /**
     * SupervisorJob keeps one failed child from cancelling the others; with no dispatcher given,
     * launches run on Dispatchers.Default.
     */
    @JvmField
    val appScope = CoroutineScope(SupervisorJob())

    @JvmStatic
    fun setApplication(context: Context) {
        sharedApplication = context.applicationContext as Application
    }

    /** The application context (push client). */
    @JvmStatic
    fun getAppContext(): Context = sharedApplication
}
