/*
 * Handles a dialog button press by action. Action 0 starts the membership coroutine through the
 * store in SdkState and then dismisses. Action 1 reports the LogoutResult.Cancel code and
 * dismisses. Action 2 reports true, and any other action reports false.
 */
package app.config;

import android.content.DialogInterface;

import functions.Callback1;

import kr.co.sysavan.pinkfongid.membership.data.LogoutResult;
import kr.co.sysavan.sscore.SdkState;

import launcher.CoroutineLauncher;

import app.callbacks.DispatchLambda;

import app.membership.MembershipCoroutine;
import app.membership.MembershipHelper;

import checks.NullChecks;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Callback1 callback;

    public DialogClickListener(Callback1 callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        Callback1 callback1 = this.callback;
        switch (action) {
            case 0:
                // SdkState.store must be set before this click; if it is null, lateinitError
                // reports it and the throw stops everything after.
                MembershipHelper helper = SdkState.store;
                if (helper != null) {
                    DispatchLambda dispatchLambda = new DispatchLambda(6, callback1);
                    // The callback is not called here; it is wrapped in a DispatchLambda and
                    // passed to MembershipCoroutine along with the helper.
                    CoroutineLauncher.launch(helper, null, new MembershipCoroutine(helper, dispatchLambda, null), 3);
                    dialogInterface.dismiss();
                    return;
                } else {
                    NullChecks.lateinitError("helper");
                    throw null;
                }
            case 1:
                if (callback1 != null) {
                    callback1.invoke(LogoutResult.Cancel.getCode());
                }
                dialogInterface.dismiss();
                return;
            // Action 2 and above call the callback but leave the dialog open, unlike actions 0 and
            // 1, which dismiss it.
            case 2:
                NullChecks.checkParameter(callback1, "$onPopupClosed");
                callback1.invoke(Boolean.TRUE);
                return;
            default:
                NullChecks.checkParameter(callback1, "$onPopupClosed");
                callback1.invoke(Boolean.FALSE);
                return;
        }
    }
}
