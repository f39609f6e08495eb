/*
 * Builds a ConfirmDialog on a freshly set-up GameActivity, with a retry positive button and an
 * exit negative button. It suspends in awaitDialog on the main dispatcher, then presses or cancels
 * the shown AlertDialog. It reads back what awaitDialog returned and how many times the positive
 * action ran. Each call to ask builds its own activity and dialog, so the two answers in the
 * second test share no state.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import app.defaults.DefaultListener
import app.functions.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.sysavan.hangulganada.GameActivity
import kr.co.sysavan.ssgamelib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The patcher's confirm dialogs (update, retry/exit): awaitDialog answers with the button pressed. */
@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    /**
     * Returns awaitDialog's answer paired with the retry callback's run count. The answer stays
     * null if the coroutine has not resumed by the last idle, so asserting true or false also
     * proves awaitDialog finished.
     */
    private fun ask(answer: (AlertDialog) -> Unit): Pair<Boolean?, Int> {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "kr.co.sysavan.hangulganada.androidx-startup")
        val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        var ran = 0
        val dialog = ConfirmDialog(activity)
        dialog.builder.setMessage(R.string.sspatcher_fatal_failed_to_connect_to_server)
        dialog.setPositiveButton(R.string.sspatcher_dlg_retry, Callback { ran++ })
        dialog.setNegativeButton(R.string.sspatcher_dlg_exit, DefaultListener.NEGATIVE)
        var result: Boolean? = null
        // launch only queues the coroutine on the main looper; the idle on the next line runs
        // awaitDialog, which makes the dialog appear for ShadowDialog.getLatestDialog.
        CoroutineScope(Dispatchers.Main).launch { result = dialog.awaitDialog() }
        shadowOf(Looper.getMainLooper()).idle()
        answer(ShadowDialog.getLatestDialog() as AlertDialog)
        // The second idle lets the click or cancel reach awaitDialog and resume the coroutine
        // before result is read.
        shadowOf(Looper.getMainLooper()).idle()
        return result to ran
    }

    @Test
    fun thePositiveButtonAnswersYesAndRunsItsAction() {
        assertEquals(true to 1, ask { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() })
    }

    @Test
    fun theNegativeButtonOrCancellingAnswersNo() {
        // The exit button gives false with the retry count still 0, and cancelling with no button
        // pressed gives the same pair.
        assertEquals(false to 0, ask { it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() })
        assertEquals(false to 0, ask { it.cancel() })
    }
}
