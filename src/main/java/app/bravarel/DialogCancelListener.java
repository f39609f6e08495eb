package app.bravarel;

import android.content.DialogInterface;

import functions.Callback;
import checks.NullChecks;

/**
 * Runs the dialog's onDeny callback first, then the wrapped listener. Either may be null and is
 * then skipped.
 */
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
        Callback callback = this.host.onDeny;
        if (callback != null) {
            callback.compute();
        }
        DialogInterface.OnCancelListener cancelListener = this.listener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
