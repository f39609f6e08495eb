package popup

import android.app.Activity
import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Rect
import app.auth.state.PatcherEvent

/**
 * Shows an image event: the event's downloaded image scaled to the screen, with its OK and close
 * hotspots; the back key closes it. Not shown (false) when the image can't be read.
 */
class ImageEventPopup(private val activity: Activity, @Suppress("UNUSED_PARAMETER") unused: Any?) : EventPopup {
    private var dialog: Dialog? = null

    override fun show(event: PatcherEvent, onPopupClosed: PatcherResultHandler): Boolean {
        val image = event.dialog.imageDownloadElement ?: return false
        val bitmap = BitmapFactory.decodeFile(image.file.absolutePath) ?: return false
        val layout = ScaledImageLayout(activity, bitmap)
        event.dialog.imageOk?.let { layout.addHotspot(Rect(it), PopupButtonListener(this, onPopupClosed, 0)) }
        event.dialog.imageClose?.let { layout.addHotspot(Rect(it), PopupButtonListener(this, onPopupClosed, 1)) }
        dialog = Dialog(activity).apply {
            setContentView(layout)
            setCancelable(false)
            setOnKeyListener { _, keyCode, keyEvent -> PopupKeyListener(this@ImageEventPopup, onPopupClosed).onKey(layout, keyCode, keyEvent) }
            if (!activity.isFinishing) show()
        }
        return true
    }

    override fun dismiss() {
        dialog?.dismiss()
    }
}
