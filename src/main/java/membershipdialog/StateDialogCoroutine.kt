package membershipdialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.sscore.SdkState
import kr.co.sysavan.ssgamelib.R
import membership.dialog.DialogResult
import purchaseflow.OwnerCallback
import kotlin.coroutines.resume

/**
 * The dialog of a failed membership call's [state] (server errors, retries used up): the error
 * text (with the state's name in test mode) and OK, which reports Confirm to [callback].
 */
class StateDialogCoroutine(
    private val activity: FragmentActivity,
    private val state: State,
    private val callback: OwnerCallback?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val message = activity.getString(R.string.membership_unknown_error)
        val result = suspendCancellableCoroutine { c ->
            val dialog = AlertDialog.Builder(activity)
                .setMessage(if (SdkState.enabled) "$message ($state)" else message)
                .setNegativeButton(R.string.membership_confirm) { _, _ -> c.resume(DialogResult.Confirm) }
                .setCancelable(false)
                .show()
            c.invokeOnCancellation { dialog.dismiss() }
        }
        callback?.invoke(result)
    }
}
