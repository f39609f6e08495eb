package kr.co.sysavan.sscore

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build

/** A store the app can be installed from: its name and its id in the store-facing code. */
class Market2(@JvmField val name: String, @JvmField val id: String, @JvmField val installerPackage: String)

/** Store detection: the store that installed the app (Google Play unless another one did). */
object MarketLauncher {
    @JvmField
    val logger: Lazy<TaggedLogger> = lazy { TaggedLogger("SSMarket") }

    @JvmField
    val googlePlay = Market2("GooglePlay", "google", "com.android.vending")

    @JvmField
    val amazon = Market2("Amazon", "amazon", "com.amazon.venezia")

    @JvmField
    val marketLazy: Lazy<Market2> = lazy {
        val application = AppContextHolder.sharedApplication
        val installer = try {
            if (Build.VERSION.SDK_INT >= 30) {
                application.packageManager.getInstallSourceInfo(application.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                application.packageManager.getInstallerPackageName(application.packageName)
            }
        } catch (e: Exception) {
            null
        }
        if (installer == amazon.installerPackage) amazon else googlePlay
    }

    @JvmStatic
    fun getCurrentMarket(): Market2 = marketLazy.value

    /**
     * Opens the page of [packageName] in [market]'s store app, or its web page when [webPage];
     * [referrer] (utm parameters) is handed on. False when nothing can open it.
     */
    @JvmStatic
    fun openMarketPage(market: Market2, packageName: String, webPage: Boolean, referrer: String?): Boolean {
        val page = when {
            market === amazon -> if (webPage) "https://www.amazon.com/gp/mas/dl/android?p=" else "amzn://apps/android?p="
            else -> if (webPage) "https://play.google.com/store/apps/details?id=" else "market://details?id="
        }
        val url = page + packageName + (referrer?.let { "&referrer=" + Uri.encode(it) } ?: "")
        return try {
            AppContextHolder.sharedApplication.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            logger.value.warning("no store for $url", e)
            false
        }
    }
}
