/*
 * Shows each MembershipDialogs dialog on a plain FragmentActivity with one shared DialogParams,
 * presses a button, idles the main looper and checks the message text, the button labels, that the
 * dialog can't be cancelled and has closed, and the DialogResult each press records in results.
 */
package membership.dialog

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import kr.co.sysavan.pinkfongid.membership.data.Product
import kr.co.sysavan.ssgamelib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import purchaseflow.DialogResultCallback

/** Each purchase-state dialog shows its text; its buttons report Confirm or Login and close it. */
@RunWith(RobolectricTestRunner::class)
class MembershipDialogsTest {
    /**
     * Built but not created; the AppCompat theme is set so the AlertDialogs can be built on it.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        .also { it.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }
    /**
     * Every result the callback reports, in press order.
     */
    private val results = ArrayList<DialogResult>()
    private val params = DialogParams(activity, Product.Interactive("p1", "Total", "year", null), DialogResultCallback { results.add(it) })

    /**
     * Shows the dialog, presses the button and idles the main looper so the click's dismissal and
     * callback run before the checks; the dialog is returned for its text and buttons.
     */
    private fun press(show: (DialogParams) -> Unit, button: Int): AlertDialog {
        show(params)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun eachDialogShowsItsTextAndItsButtonsCallBack() {
        // Each dialog with a single Confirm button, paired with the message it shows; each is
        // pressed with BUTTON_NEGATIVE.
        val confirmOnly = mapOf<(DialogParams) -> Unit, Int>(
            MembershipDialogs::showSubscribed to R.string.common_subscribed_text,
            MembershipDialogs::showNotSupportedCountry to R.string.not_supported_country,
            MembershipDialogs::showPurchasedOtherPidRequireLogin to R.string.purchased_nc_item_by_other_pid_and_require_login,
            MembershipDialogs::showReadyForDownUpGrade to R.string.ready_for_down_up_grade,
            MembershipDialogs::showScheduledForSale to R.string.scheduled_for_sale,
            MembershipDialogs::showSubscribedByOtherPid to R.string.subscribed_subs_by_other_pid,
        )
        for ((show, text) in confirmOnly) {
            val dialog = press(show, DialogInterface.BUTTON_NEGATIVE)
            assertEquals(activity.getString(text), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals(activity.getString(R.string.membership_confirm), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
            // The shadow's isCancelable is false: back or an outside touch can't close it.
            assertFalse(shadowOf(dialog).isCancelable)
            assertFalse(dialog.isShowing)
        }
        // Six dialogs, six Confirms, one per press.
        assertEquals(List(6) { DialogResult.Confirm }, results)
        results.clear()

        // The one dialog with two buttons: negative reports Confirm, positive reports Login.
        val cancelled = press(MembershipDialogs::showSubscribedByOtherPidRequireLogin, DialogInterface.BUTTON_NEGATIVE)
        press(MembershipDialogs::showSubscribedByOtherPidRequireLogin, DialogInterface.BUTTON_POSITIVE)

        assertEquals(activity.getString(R.string.subscribed_subs_by_other_pid_and_require_login), cancelled.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(activity.getString(R.string.membership_do_login), cancelled.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals(listOf(DialogResult.Confirm, DialogResult.Login), results)
    }
}
