package dialogs

import android.app.Activity
import android.app.Dialog

/** Runs [show] only while [activity] is there and neither finishing nor destroyed. */
fun showOnActivity(dialog: Dialog, activity: Activity?, show: () -> Unit) {
    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
        show()
    }
}
