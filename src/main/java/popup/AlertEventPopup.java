package popup;

import android.app.Activity;

import app.auth.state.EventDialog;
import app.auth.state.PatcherEvent;
import app.config.DialogCancelListener;
import app.config.DialogClickListener;

import f.g0_2;
import f.i_2;
import f.m_2;
import f.n_2;

import qc.q_2;

/**
 * Shows an event as an alert dialog built from its title, message and button labels, and keeps the
 * last dialog so dismiss can close it.
 */
public final class AlertEventPopup implements EventPopup {

    public final Activity activity;
    public n_2 dialog;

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
        final m_2 builder = new m_2(activity = this.activity);
        final i_2 DO = builder.a;
        DO.f = dlg.message;
        builder.setTitle(dlg.title);
        final String okBtn = dlg.okBtn;
        // An empty label leaves that button off, so the dialog can have zero, one or two buttons.
        if (okBtn.length() > 0) {
            final DialogClickListener listener
                = new DialogClickListener(onPopupClosed, 2);
            DO.g = okBtn;
            DO.h = listener;
        }
        final String closeBtn = dlg.closeBtn;
        if (closeBtn.length() > 0) {
            final DialogClickListener listener
                = new DialogClickListener(onPopupClosed, 3);
            DO.i = closeBtn;
            DO.j = listener;
        }
        // The cancel listener is set whatever buttons exist, so closing without a button still
        // reports to onPopupClosed.
        final DialogCancelListener cancelListener
            = new DialogCancelListener(onPopupClosed, 1);
        DO.l = cancelListener;
        final n_2 dialog;
        q_2.q0((dialog = builder.create()), activity);
        this.dialog = dialog;
        // Always reports success; this implementation never returns false.
        return true;
    }

    @Override
    public final void dismiss() {
        final g0_2 dialog;
        if ((null != (dialog = this.dialog)))
            dialog.dismiss();
    }
}
