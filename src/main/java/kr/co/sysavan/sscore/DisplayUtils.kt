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
}
