package purchaseflow;

import kotlin.Unit;
import membership.dialog.DialogResult;

/**
 * What a purchase-state dialog's answer does for its controller: Login (a product dialog, kind 6)
 * keeps the product and signs in with 8224, so the purchase resumes after sign-in; Confirm closes.
 */
public final class OwnerCallback implements DialogResultCallback {
    public final PurchaseUiController controller;
    public final int kind;

    public OwnerCallback(PurchaseUiController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Unit invoke(DialogResult result) {
        if (result == DialogResult.Login) {
            controller.signInThenPurchase();
        }
        return Unit.INSTANCE;
    }
}
