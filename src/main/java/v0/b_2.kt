package v0

import android.app.Activity
import app.util.CommonHelper

/** R8-merged lambdas; kind 3 opens [url] in a custom tab on [activity] (after the parental gate). */
class b_2(private val kind: Int, private val url: String?, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        if (kind == 3 && url != null) {
            CommonHelper.openChromeTab(activity, url)
        }
    }
}
