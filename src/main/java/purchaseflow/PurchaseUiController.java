package purchaseflow;

import androidx.fragment.app.FragmentActivity;

import app.membership.product.MembershipPurchaseViewModel;
import kr.co.sysavan.pinkfongid.membership.data.Product;
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest;

/**
 * A store activity's purchases: a product the rules let be bought is bought (a Play subscription
 * request), one they don't gets its dialog (PurchaseStateObserver 1), a failed call's state its
 * dialog or toast (PurchaseStateObserver 2). A product dialog's Login asks to sign in for that
 * product (the view model's loginEvent): the purchase resumes after sign-in (PurchaseHandler, 8224).
 */
public final class PurchaseUiController {
    public final FragmentActivity activity;
    public final MembershipPurchaseViewModel viewModel;
    public final PurchaseResultHandler handler;
    private Product.Interactive shown;

    public PurchaseUiController(FragmentActivity activity, MembershipPurchaseViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        viewModel.purchasableEvent.observe(activity, product -> purchase((Product.Interactive) product));
        PurchaseStateObserver productDialogs = new PurchaseStateObserver(this, 1);
        viewModel.unpurchasableEvent.observe(activity, product -> {
            shown = (Product.Interactive) product;
            productDialogs.onChanged(product);
        });
        viewModel.showErrorEvent.observe(activity, new PurchaseStateObserver(this, 2));
        handler = new ForwardingPurchaseHandler(new PurchaseHandler(viewModel));
        handler.observeLogin(activity);
    }

    public void purchase(Product.Interactive product) {
        viewModel.requestPurchase(new PurchaseRequest.Google.Subs(activity, product.getStoreId(), null, 0));
    }

    void signInThenPurchase() {
        viewModel.loginEvent.setValue(shown.getStoreId());
    }
}
