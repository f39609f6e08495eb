/*
 * Builder subclass that narrows the button setters' return type to this class, so chained calls
 * keep it.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;

import alertdialog.DialogBuilder;

/** The same AlertDialog.Builder (alertdialog.DialogBuilder) under the name the purchase-state dialogs use. */
public class AlertDialogBuilder extends DialogBuilder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        // The parent's return value is dropped and this is returned, so new
        // AlertDialogBuilder(c).setPositiveButton(...).setNegativeButton(...) stays typed as this
        // class.
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }
}
