package kr.co.sysavan.sscore

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/** Display helpers. */
object DisplayUtils {
    @JvmStatic
    fun isTelevision(): Boolean {
        val uiModeManager = AppContextHolder.sharedApplication.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** The URL with an http scheme made https; other URLs as they are. */
    @JvmStatic
    fun upgradeToHttps(url: String): String =
        if (url.startsWith("http://", ignoreCase = true)) "https://" + url.substring(7) else url

    /** Density-independent pixels in pixels of this display. */
    @JvmStatic
    fun dpToPx(dp: Float): Int =
        (dp * AppContextHolder.sharedApplication.resources.displayMetrics.density).toInt()

    /** Hides the status and navigation bars (immersive, they come back with a swipe). */
    @JvmStatic
    fun hideSystemUi(activity: android.app.Activity) {
        val controller = androidx.core.view.WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
    }

    /** The screen's width and height in pixels (the whole display when [real], else the app's window). */
    @JvmStatic
    fun getScreenSize(context: Context, real: Boolean): Pair<Int, Int> {
        val metrics = android.util.DisplayMetrics()
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager).defaultDisplay
        @Suppress("DEPRECATION")
        if (real) display.getRealMetrics(metrics) else display.getMetrics(metrics)
        return metrics.widthPixels to metrics.heightPixels
    }
}
