/*
 * Builds a non-cancelable AlertDialog that wraps a horizontal ProgressBar. prepare must run before
 * refresh, which shows the dialog on first use. dismiss may be called before prepare.
 */
package app.progress

import android.app.AlertDialog
import android.widget.ProgressBar
import download.ActivityContext
import download.TargetCollector

/** The patch progress dialog: a message and a horizontal bar, shown while targets download. */
class ProgressHolder {
    /**
     * Both are lateinit, so reading them before prepare throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: AlertDialog
    lateinit var progressBar: ProgressBar

    fun prepare(collector: TargetCollector, ctx: ActivityContext) {
        progressBar = ProgressBar(ctx.activity, null, android.R.attr.progressBarStyleHorizontal)
        dialog = AlertDialog.Builder(ctx.activity).setMessage("").setView(progressBar).setCancelable(false).create()
    }

    fun refresh() {
        // Repeated calls show the dialog only once and do not change the bar.
        if (!dialog.isShowing) dialog.show()
    }

    fun dismiss() {
        // The isInitialized check lets dismiss run before prepare without throwing.
        if (::dialog.isInitialized) dialog.dismiss()
    }
}
