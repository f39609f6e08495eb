package app.action

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.TaggedLogger

/**
 * GL task: starts [pkgName] by its launch intent, or else a VIEW of [urlScheme]. [kind] is the
 * selector of the merged task group the callers build it from (0 here).
 */
class RunAppAction(private val urlScheme: String, private val kind: Int, private val pkgName: String) : () -> Unit {
    override fun invoke() {
        val application = AppContextHolder.sharedApplication
        val intent = application.packageManager.getLaunchIntentForPackage(pkgName)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme))
        try {
            application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            TaggedLogger("SSGameAppLaunch").warning("cannot run $pkgName / $urlScheme", e)
        }
    }
}
