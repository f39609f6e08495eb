package listeners

import android.view.View
import app.bravarel.BravaRelDialog
import app.runtime.FocusTask

/** A digit tap on the gate: FocusTask's gate branch checks the answer. */
class NumberClickListener(private val value: Int, private val kind: Int, private val dialog: BravaRelDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        FocusTask(value, 2, dialog).run()
    }
}
