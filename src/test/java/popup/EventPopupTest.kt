package popup

import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import download.PatcherServer
import download.PatcherServer.Companion.await
import download.PatcherServer.Companion.md5
import download.PatcherServer.Companion.startApp
import download.ShadowPatcherNatives
import kr.co.sysavan.SSGamePatcher
import kr.co.sysavan.sscore.AppPropertyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** SSGamePatcher.showEvents: the linked event first until it expires, else the first available one. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["kr.co.sysavan"], shadows = [ShadowPatcherNatives::class])
class EventPopupTest {
    private val patch = PatcherServer()

    @After
    fun tearDown() = patch.server.shutdown()

    private fun event(id: String, dialog: String) =
        """{"event_id":"$id","start_date":"20000101000000","end_date":"20991231235959","url":"https://localhost/$id",
            "expose":{"type":"times","value":3},"dialog":$dialog}"""

    private fun textDialog(title: String) = """{"type":"text","title":"$title","message":"Come and play","ok_btn":"Go","close_btn":"Close"}"""

    /** Shows the events and waits until a new popup shows; returns it, or null when none did. */
    private fun showEvents(): android.app.Dialog? {
        val shown = ShadowDialog.getShownDialogs().size
        ShadowPatcherNatives.calls.clear()
        SSGamePatcher.showEvents()
        await { ShadowDialog.getShownDialogs().size > shown || "popupClosed false" in ShadowPatcherNatives.calls }
        return if (ShadowDialog.getShownDialogs().size > shown) ShadowDialog.getLatestDialog() else null
    }

    private fun closedWith(click: () -> Unit) {
        click()
        await { "popupClosed false" in ShadowPatcherNatives.calls }
    }

    @Test
    fun theLinkedEventComesFirstThenEachAvailableEventOnceUntilItsCooldown() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val list = """{"data":{}}""".toByteArray()
        patch.files["/list.json"] = list
        patch.files["/hangulganada/img/banner.png"] = png
        patch.files["/version.json"] = patch.versionJson(0.5, false, md5(list), listOf(
            event("alert1", textDialog("Hello")),
            event("image1", """{"type":"image","image":{"url":"${patch.url("/hangulganada/img/banner.png")}","checksum":"${md5(png)}"},
                "ok_rect":[0,0,100,100],"close_rect":[100,0,100,100]}"""),
            event("linked1", textDialog("Linked"))).joinToString(","))
        val activity = startApp(patch.url("/version.json"))
        SSGamePatcher.initPatcher("hangulganada", "app")
        await { "complete" in ShadowPatcherNatives.calls }

        // A tapped notification linked "linked": shown first while unexpired.
        AppPropertyStore.setProperty("sspatcher_linked_popup_event_id_prefix", "linked")
        AppPropertyStore.setProperty("sspatcher_linked_popup_expired_time", (System.currentTimeMillis() + 60_000).toString())
        val linked = showEvents() as AlertDialog
        assertEquals("Close", linked.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        closedWith { linked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }

        // Expired: the link is dropped and the first available event shows; OK opens its URL.
        AppPropertyStore.setProperty("sspatcher_linked_popup_event_id_prefix", "alert")
        AppPropertyStore.setProperty("sspatcher_linked_popup_expired_time", (System.currentTimeMillis() - 1).toString())
        val alert = showEvents() as AlertDialog
        assertEquals("", AppPropertyStore.getProperty("sspatcher_linked_popup_event_id_prefix", "x"))
        assertEquals("Go", alert.getButton(DialogInterface.BUTTON_POSITIVE).text)
        closedWith { alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://localhost/alert1", opened.action to opened.dataString)

        // The alert is in its cooldown now: the image event shows, its close hotspot closes it.
        val image = showEvents()!!
        val layout = (image.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ScaledImageLayout
        assertEquals(3, layout.childCount)
        // At 1.6 to fit, the 200-pixel-wide image is drawn 95% of that, 304 wide: the close hotspot at x 100 starts at 152.
        assertEquals(152, (layout.getChildAt(2).layoutParams as RelativeLayout.LayoutParams).leftMargin)
        closedWith { layout.getChildAt(2).performClick() }

        // Every event was shown within the last hour: none shows, and the game still hears the close.
        assertEquals(null, showEvents())
    }
}
