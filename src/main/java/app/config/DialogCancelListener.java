/*
 * Reports a cancelled dialog to its callback, with action picking the reply: action 0 passes the
 * LogoutResult.Cancel code, and any other action passes false.
 */
package app.config;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import kr.co.sysavan.pinkfongid.membership.data.LogoutResult;

import checks.NullChecks;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int action;
    public final Function1 callback;

    public DialogCancelListener(Function1 callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.action;
        Function1 callback1 = this.callback;
        switch (i) {
            case 0:
                // Action 0 does nothing when the callback is missing; other actions require a
                // callback and fail the null check without one.
                if (callback1 != null) {
                    callback1.invoke(LogoutResult.Cancel.getCode());
                    return;
                }
                return;
            default:
                NullChecks.checkParameter(callback1, "$onPopupClosed");
                callback1.invoke(Boolean.FALSE);
                return;
        }
    }
}
