package kr.co.sysavan.sscore

import android.os.Build

/** A store the app can be installed from: its name and its id in the store-facing code. */
class Market2(@JvmField val name: String, @JvmField val id: String, @JvmField val installerPackage: String)

/** Store detection: the store that installed the app (Google Play unless another one did). */
object MarketLauncher {
    @JvmField
    val logger: Lazy<Logger2> = lazy { Logger2("SSMarket") }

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
}
