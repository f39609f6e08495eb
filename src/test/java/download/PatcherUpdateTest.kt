/*
 * Serves a version config that announces app version 2.0 with the forced flag, and waits for the
 * update dialog. Exactly one dialog is shown; clicking its negative button still finishes the
 * activity, because the update is forced. Only version.json is requested, so the patcher never
 * reaches the list or the files.
 */
package download

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import download.PatcherServer.Companion.await
import download.PatcherServer.Companion.md5
import download.PatcherServer.Companion.startApp
import kr.co.sysavan.SSGamePatcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A newer app version in version.json: the update dialog; a forced update ends the app whatever the answer. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["kr.co.sysavan"], shadows = [ShadowPatcherNatives::class])
class PatcherUpdateTest {
    private val patch = PatcherServer()

    @After
    fun tearDown() = patch.server.shutdown()

    @Test
    fun aForcedUpdateShowsTheNoticeAndEndsTheApp() {
        // The list checksum is that of empty content and there are no events; the run stops before
        // the list is used.
        patch.files["/version.json"] = patch.versionJson(2.0, true, md5(ByteArray(0)), "")
        val activity = startApp(patch.url("/version.json"))

        SSGamePatcher.initPatcher("hangulganada", "app")
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the update dialog was shown, with no retry dialog or other dialog beside it.
        assertTrue(ShadowDialog.getShownDialogs().size == 1)
        // The negative answer is clicked, and the activity still ends.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        await { activity.isFinishing }
        assertTrue(patch.requests == listOf("/version.json"))
    }
}
