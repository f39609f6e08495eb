package purchaseflow;

import androidx.fragment.app.FragmentActivity;

import app.membership.product.MembershipPurchaseViewModel;
import checks.NullChecks;
import dialog.AlertDialogBuilder;
import kr.co.sysavan.pinkfongid.membership.data.Product;
import kr.co.sysavan.pinkfongid.membership.data.Product.Interactive.PurchasableStatus;
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest;
import kr.co.sysavan.ssgamelib.R;

/**
 * A store activity's purchases: a product the rules let be bought is bought (a single item as
 * Play's in-app product, the others as subscriptions), one they warn about shows its warning and
 * OK buys it, one they don't gets its dialog (PurchaseStateObserver 1), a failed call's state its
 * dialog or toast (PurchaseStateObserver 2); the restore's and "item unavailable" messages show as
 * toasts. A product dialog's Login asks to sign in for that product (the view model's loginEvent):
 * the purchase resumes after sign-in (PurchaseHandler, 8224).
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
        viewModel.warningEvent.observe(activity, product -> warn((Product.Interactive) product));
        viewModel.openRestoreEvent.observe(activity, message -> NullChecks.showToast(activity, (Integer) message));
        viewModel.showErrorEvent.observe(activity, new PurchaseStateObserver(this, 2));
        handler = new ForwardingPurchaseHandler(new PurchaseHandler(viewModel));
        handler.observeLogin(activity);
    }

    public void purchase(Product.Interactive product) {
        viewModel.requestPurchase(product.isSingleItem() ? new PurchaseRequest.Google.InApp(activity, product.getStoreId())
                : new PurchaseRequest.Google.Subs(activity, product.getStoreId(), null, 0));
    }

    /** A warning: the rules' (their code's text) or the product server's own, with Cancel and OK (buy). */
    void warn(Product.Interactive product) {
        String status = product.getStatusMessage();
        int text = PurchasableStatus.SubscribedTotalSubsButCanPurchase.getCode().equals(status) ? R.string.subscribed_total_subs_but_can_purchase
                : PurchasableStatus.SubscribedTotalSubsByOtherPidButCanPurchase.getCode().equals(status) ? R.string.subscribed_total_subs_by_other_pid_but_can_purchase
                : PurchasableStatus.PurchasedNcItemByOtherPidButCanPurchase.getCode().equals(status) ? R.string.purchased_nc_item_by_other_pid_but_can_purchase : 0;
        new AlertDialogBuilder(activity).setNegativeButton(R.string.membership_cancel, null)
                .setPositiveButton(R.string.membership_confirm, (dialog, which) -> purchase(product))
                .setMessage(text != 0 ? activity.getString(text) : status).show();
    }

    void signInThenPurchase() {
        viewModel.loginEvent.setValue(shown.getStoreId());
    }
}
