package login;

import androidx.fragment.app.FragmentActivity;

import functions.Callback1;
import kotlin.Unit;
import purchaseflow.PurchaseHandler;

/**
 * A view model's sign-in request for a purchase (kind 5): the purchase (its store id) is kept by
 * the handler and sign-in starts with 8224, so the purchase resumes after it.
 */
public final class LoginCallback implements Callback1<Object, Unit> {
    public final int kind;
    public final PurchaseHandler handler;
    public final FragmentActivity activity;

    public LoginCallback(int kind, PurchaseHandler handler, FragmentActivity activity) {
        this.kind = kind;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object payload) {
        handler.setPendingPayload((String) payload);
        handler.viewModel.startPurchaseFlow(activity, 8224);
        return Unit.INSTANCE;
    }
}
