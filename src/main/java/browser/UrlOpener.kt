/*
 * Sends a URI to the system as an ACTION_VIEW intent.
 */
package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import kr.co.sysavan.sscore.AppContextHolder

/** Opens a URL with whatever app handles ACTION_VIEW. */
object UrlOpener {
    /**
     * The application context is used when no context is given, and newTask then defaults to true,
     * because that context needs FLAG_ACTIVITY_NEW_TASK.
     */
    @JvmStatic
    fun openUrl(uri: Uri, context: Context? = null, newTask: Boolean = context == null) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        (context ?: AppContextHolder.sharedApplication).startActivity(intent)
    }
}
