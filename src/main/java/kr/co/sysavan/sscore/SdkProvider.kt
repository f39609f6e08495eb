package kr.co.sysavan.sscore

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.launch

/**
 * The core's providers, one kind each (R8 merged them into one lambda class): loggers, the
 * ConnectivityManager, the SharedPreferences of the app properties and of the key/value rows
 * shared with the maker's other apps, and the start-up steps run once by AppInitializer.
 */
class SdkProvider private constructor(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> TaggedLogger("SSActivityTracker")
        1 -> TaggedLogger("SSNetworkState")
        2 -> AppContextHolder.sharedApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        3 -> TaggedLogger("SSAppProperty")
        4 -> AppContextHolder.sharedApplication.getSharedPreferences("ss_app_property", Context.MODE_PRIVATE)
        5 -> TaggedLogger("SSCore")
        6 -> ProcessLifecycleOwner.get().lifecycle.addObserver(`SSNetworkState$ProcessLifecycleObserver`.INSTANCE)
        7 -> {
            // Counts a launch on each return to the foreground (LaunchTracker decides which count)
            // in a job off the main thread, which the app's exit cancels and joins from the main
            // thread to save the session.
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    LaunchTracker.job = AppContextHolder.appScope.launch { StartupCoroutine().run() }
                }

                override fun onStop(owner: LifecycleOwner) {
                    LaunchTracker.job?.cancel()
                    LaunchTracker.launchCounted.value = false
                }
            })
            SsCore.listeners.add(LogConfigLambda.APP_EXIT_HANDLER)
        }
        8 -> TaggedLogger("SSIPDP")
        else -> AppContextHolder.sharedApplication.getSharedPreferences("ss_ipdp_keyvalue", Context.MODE_PRIVATE)
    }

    companion object {
        @JvmField val activityTrackerLogger = SdkProvider(0)
        @JvmField val networkStateLogger = SdkProvider(1)
        @JvmField val connectivityManager = SdkProvider(2)
        @JvmField val appPropertyLogger = SdkProvider(3)
        @JvmField val appPropertyPrefs = SdkProvider(4)
        @JvmField val coreLogger = SdkProvider(5)
        @JvmField val networkStateUpdater = SdkProvider(6)
        @JvmField val launchTrackerInit = SdkProvider(7)
        @JvmField val quinaryLogger = SdkProvider(8)
        @JvmField val sharedFilePreferences = SdkProvider(9)
    }
}
