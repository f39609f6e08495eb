/*
 * Points the patcher at an address with no server, with nothing stored from earlier runs, and
 * waits for the retry/exit dialog. It checks the positive button's label, then clicks retry: the
 * check runs again, fails again and shows a second dialog, while the activity stays alive.
 * Clicking the negative button of that dialog finishes the activity.
 */
package download

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import download.PatcherServer.Companion.await
import download.PatcherServer.Companion.startApp
import kr.co.sysavan.SSGamePatcher
import kr.co.sysavan.ssgamelib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** No server and no data yet, with data required: the retry/exit dialog; retrying asks again, exit ends the app. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["kr.co.sysavan"], shadows = [ShadowPatcherNatives::class])
class PatcherOfflineTest {

    @Test
    fun withoutServerOrDataTheRetryExitDialogAsks() {
        // No server is started on this port, so fetching the version config fails.
        val activity = startApp("https://localhost:1/version.json")
        SSGamePatcher.initPatcher("hangulganada", "app")
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.sspatcher_dlg_retry), first.getButton(DialogInterface.BUTTON_POSITIVE).text)
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A second dialog that is showing means the retry ran the check again and it failed again.
        await { ShadowDialog.getShownDialogs().size == 2 && ShadowDialog.getLatestDialog().isShowing }
        assertFalse(activity.isFinishing)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        await { activity.isFinishing }
    }
}
