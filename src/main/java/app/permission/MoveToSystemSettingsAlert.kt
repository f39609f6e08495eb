/*
 * Suspends the caller until the user taps one of the two buttons of a dialog that the back key
 * cannot dismiss. The positive button opens this package's application details screen and then
 * resumes with true. The negative button resumes with false. Cancelling the coroutine closes the
 * dialog.
 */
package app.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.sysavan.ssgamelib.R

/** Asks whether to open the app's system settings; true (settings opened) when the user agrees. */
suspend fun moveToSystemSettingsAlert(activity: Activity): Boolean = suspendCancellableCoroutine { cont ->
    val dialog = AlertDialog.Builder(activity)
        .setMessage(R.string.sspermission_move_to_settings)
        .setCancelable(false)
        .setPositiveButton(R.string.sspermission_settings) { _, _ ->
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
            // Resumes only after startActivity returns, so true means the settings screen was
            // requested, not that any permission changed.
            cont.resume(true)
        }
        .setNegativeButton(R.string.sspermission_close) { _, _ -> cont.resume(false) }
        .show()
    // If the waiting coroutine is cancelled, the dialog is dismissed instead of being left on
    // screen with no one to resume.
    cont.invokeOnCancellation { dialog.dismiss() }
}
