/*
 * An AlertDialog builder whose message and buttons are gathered in an open params object and
 * applied only when create runs.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** androidx.appcompat.app.AlertDialog.Builder with its params (P) open, as the decompiled code writes them. */
public final class AlertBuilder extends AlertDialog.Builder {
    public final AlertParams params = new AlertParams();

    public AlertBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        // Applied here so that values written to params after construction still reach the dialog.
        setMessage(params.message);
        setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        return super.create();
    }
}
