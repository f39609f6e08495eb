/*
 * Shows a PatcherEvent as an alert dialog built from the event's dialog data. The OK button
 * reports true to the PatcherResultHandler, the close button reports false, and a cancel goes
 * through a DialogCancelListener. show keeps the created dialog so that dismiss can close it
 * later.
 */
package popup;

import android.app.Activity;

import app.auth.state.EventDialog;
import app.auth.state.PatcherEvent;
import app.config.DialogCancelListener;

import androidx.appcompat.app.AlertDialog;
import app.alert.AlertBuilder;
import app.dialog.ShowFragmentKt;

public final class AlertEventPopup implements EventPopup {

    public final Activity activity;
    public AlertDialog dialog;

    public AlertEventPopup(final Activity activity) {
        super();
        this.activity = activity;
    }

    // region Implementation of `EventPopup` interface

    @Override
    public final boolean show(final PatcherEvent event, final PatcherResultHandler onPopupClosed) {

        final EventDialog dlg = event.dialog;
        final int eventType = dlg.type;
        final Activity activity;
        final AlertBuilder builder = new AlertBuilder(activity = this.activity);
        final AlertBuilder DO = builder;
        DO.setMessage(dlg.message);
        builder.setTitle(dlg.title);
        final String okBtn = dlg.okBtn;
        // A button is added only when its label is non-empty. If both labels are empty, the dialog
        // has no buttons and closes only by cancel or by dismiss.
        if (okBtn.length() > 0) {
            final android.content.DialogInterface.OnClickListener listener
                = (dialogInterface, which) -> onPopupClosed.invoke(true);
            DO.setPositiveButton(okBtn, listener);
        }
        final String closeBtn = dlg.closeBtn;
        if (closeBtn.length() > 0) {
            final android.content.DialogInterface.OnClickListener listener
                = (dialogInterface, which) -> onPopupClosed.invoke(false);
            DO.setNegativeButton(closeBtn, listener);
        }
        final DialogCancelListener cancelListener
            = new DialogCancelListener(onPopupClosed, 1);
        DO.setOnCancelListener(cancelListener);
        final AlertDialog dialog;
        // The dialog is shown through showFragment with the activity. The field is set only after
        // that call returns.
        ShowFragmentKt.showFragment((dialog = builder.create()), activity);
        this.dialog = dialog;
        // Every path that reaches this line returns true, so this implementation never reports
        // false.
        return true;
    }

    @Override
    public final void dismiss() {
        final AlertDialog dialog;
        // Before the first show, dialog is still null and dismiss does nothing.
        if ((null != (dialog = this.dialog)))
            dialog.dismiss();
    }
}
