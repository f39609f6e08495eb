package listeners

import app.bravarel.BravaRelDialog

/** The gate's close button: cancels the dialog, which reaches onDeny. */
class CloseClickListener(private val kind: Int, private val dialog: BravaRelDialog) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        dialog.cancel()
    }
}
