package app.dialog

import android.app.Activity
import android.app.Dialog

/** Shows [dialog] over [activity], unless the activity is already going away. */
fun showFragment(dialog: Dialog, activity: Activity) {
    if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
}
