/*
 * Handles clicks for MembershipPopupDialog buttons. Mode 0 only closes; any other mode first logs
 * a sign-in confirmation and starts a purchase flow. Both paths end with the same teardown on the
 * shared view-model: reload products if needsReload is TRUE, reset needsReload and showSignInPopup
 * to FALSE, then call L(false, false) on the dialog.
 */
package app.membership.product;

import android.view.View;
import androidx.lifecycle.MutableLiveData;

import app.auth.PidAuthManager;
import checks.NullChecks;
import app.weblog.EventLogger;
import kotlin.Pair;

public final class FragmentClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        switch(mode) {
            case 0: {
                MembershipPopupDialog target = this.fragment;
                NullChecks.checkNotNullParameter(target, "this$0");
                MembershipPurchaseViewModel model = target.getViewModel();
                MutableLiveData<Object> reloadFlag = model.needsReload;
                // needsReload is read before being cleared below, so a reload requested earlier
                // runs once here. A null or FALSE value skips it.
                if (NullChecks.areEqual(reloadFlag.getValue(), Boolean.TRUE)) {
                    model.loadProducts();
                }
                Boolean falseVal = Boolean.FALSE;
                // Both flags are cleared after the check, so a second click does not trigger
                // another reload.
                reloadFlag.setValue(falseVal);
                model.showSignInPopup.setValue(falseVal);
                target.L(false, false);
                return;
            }
            default: {
                MembershipPopupDialog popupHandler1 = this.fragment;
                NullChecks.checkNotNullParameter(popupHandler1, "this$0");
                EventLogger logger = EventLogger.INSTANCE;
                // Builds five analytics pairs. signin carries PidAuthManager.tokenExpiry, while
                // purchased and subscribed are the current live-data values and may be null if
                // nothing has been posted yet.
                Pair[] params = new Pair[5];
                params[0] = new Pair("signin", PidAuthManager.tokenExpiry);
                Object purchasedValue = popupHandler1.getViewModel().purchased.getValue();
                params[1] = new Pair("purchased", purchasedValue);
                Object subscribedValue = popupHandler1.getViewModel().subscribed.getValue();
                params[2] = new Pair("subscribed", subscribedValue);
                params[3] = new Pair("btn", "mem_sig_pop_ok");
                // source_action is in_sub when the dialog's inSubscription is true, and aft_pay
                // otherwise.
                String source = popupHandler1.inSubscription ? "in_sub" : "aft_pay";
                params[4] = new Pair("source_action", source);
                logger.logEvent("click_btn", params);
                // The purchase flow starts before the teardown below, with F() and 257 passed
                // through unchanged.
                popupHandler1.getViewModel().startPurchaseFlow(popupHandler1.F(), 257);
                MembershipPurchaseViewModel model = popupHandler1.getViewModel();
                MutableLiveData<Object> reloadFlag = model.needsReload;
                if (NullChecks.areEqual(reloadFlag.getValue(), Boolean.TRUE)) {
                    model.loadProducts();
                }
                Boolean falseVal = Boolean.FALSE;
                reloadFlag.setValue(falseVal);
                model.showSignInPopup.setValue(falseVal);
                popupHandler1.L(false, false);
                return;
            }
        }
    }

    /**
     * 0 selects the close-only branch; every other value selects the logging and purchase branch.
     */
    public final int mode;
    public final MembershipPopupDialog fragment;

    public FragmentClickListener(MembershipPopupDialog fragment1, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment1;
    }
}
