/*
 * Callback that ProductFragment gives to ProductAdapter2, run with a PurchaseState. It logs a
 * click_product event with six parameters. It then toasts membership_item_unavailable when the
 * view model has no products, or else passes the state and the current product list to
 * selectBundle.
 */
package app.membership.product;

import java.util.List;

import app.auth.PidAuthManager;
import app.membership.InteractiveProductState;
import app.membership.PurchaseState;
import app.weblog.EventLogger;
import functions.Callback1;
import internal.ContinuationBase;
import kr.co.sysavan.pinkfongid.membership.data.InApp;
import kr.co.sysavan.ssgamelib.R;
import core.NoResult;
import checks.NullChecks;
import kotlin.Pair;

public final class PurchaseClickAction extends ContinuationBase implements Callback1 {

    public final ProductFragment fragment;

    public PurchaseClickAction(ProductFragment productFragment) {
        super(1);
        this.fragment = productFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PurchaseState purchaseState = (PurchaseState) obj;
        NullChecks.checkNotNullParameter(purchaseState, "it");
        EventLogger eventLogger = EventLogger.INSTANCE;
        // The pairs are signin (the token expiry), purchased and subscribed (the current LiveData
        // values, possibly null), product_id, inapp_id (null without an in-app entry), and
        // purchase_type (empty string when absent).
        Pair[] eventParams = new Pair[6];
        PidAuthManager instance = PidAuthManager.instance;
        Long l = PidAuthManager.tokenExpiry;
        eventParams[0] = new Pair("signin", l);
        ProductFragment productFragment = this.fragment;
        int i = ProductFragment.DEFAULT_FLAGS;
        eventParams[1] = new Pair("purchased", productFragment.getViewModel().cashAmountLiveData.getValue());
        eventParams[2] = new Pair("subscribed", this.fragment.getViewModel().purchaseCountLiveData.getValue());
        // The cast requires an InteractiveProductState; any other PurchaseState throws
        // ClassCastException before the event is logged.
        InteractiveProductState interactiveProductState = (InteractiveProductState) purchaseState;
        eventParams[3] = new Pair("product_id", interactiveProductState.product.getProductId());
        InApp b = interactiveProductState.product.getInApp();
        eventParams[4] = new Pair("inapp_id", b != null ? b.getId() : null);
        String s = interactiveProductState.product.getPurchaseType();
        if (s == null) {
            s = "";
        }
        eventParams[5] = new Pair("purchase_type", s);
        eventLogger.logEvent("click_product", eventParams);
        List list = (List) this.fragment.getViewModel().productsLiveData.getValue();
        // With a null or empty product list there is nothing for selectBundle to work on, so only
        // the toast is shown.
        if (list == null || list.isEmpty()) {
            NullChecks.showToast(this.fragment.G(), R.string.membership_item_unavailable);
        } else {
            this.fragment.getViewModel().selectBundle(purchaseState, list);
        }
        // Always returns NoResult.INSTANCE, whichever branch ran.
        return NoResult.INSTANCE;
    }
}
