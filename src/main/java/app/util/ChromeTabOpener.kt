package app.util

import android.app.Activity

/** Kind 3 opens [url] in a custom tab on [activity] (after the parental gate). */
class ChromeTabOpener(private val kind: Int, private val url: String?, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        if (kind == 3 && url != null) {
            CommonHelper.openChromeTab(activity, url)
        }
    }
}
