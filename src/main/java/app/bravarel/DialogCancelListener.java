/*
 * Passes a dialog cancel to up to two handlers in order: first the host dialog's onDeny callback,
 * then an optional wrapped cancel listener. Either handler may be null and is then skipped.
 */
package app.bravarel;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import checks.NullChecks;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final BravaRelDialog host;
    public final DialogInterface.OnCancelListener listener;

    public DialogCancelListener(BravaRelDialog bravaRelDialog, DialogInterface.OnCancelListener cancelListener) {
        this.host = bravaRelDialog;
        this.listener = cancelListener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        NullChecks.checkNotNullParameter(this.host, "this$0");
        // The callback is read at cancel time, so one assigned to the host after construction is
        // still called.
        Function0 callback = this.host.onDeny;
        if (callback != null) {
            callback.invoke();
        }
        DialogInterface.OnCancelListener cancelListener = this.listener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
