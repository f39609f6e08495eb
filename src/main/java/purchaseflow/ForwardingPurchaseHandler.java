/*
 * Passes each of the four handler calls straight to a wrapped handler and returns its result. The
 * constructor accepts only a PurchaseHandler, so the delegate is always one. Both activity
 * arguments are null-checked before forwarding, but a null payload goes through to the delegate as
 * it is.
 */
package purchaseflow;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import checks.NullChecks;

public final class ForwardingPurchaseHandler implements PurchaseResultHandler {
  public final PurchaseResultHandler delegate;

  public ForwardingPurchaseHandler(PurchaseHandler purchaseHandler) {
    this.delegate = purchaseHandler;
  }

  @Override
  public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    NullChecks.checkNotNullParameter(activity, "activity");
    this.delegate.onActivityResult(activity, requestCode, resultCode, data);
  }

  @Override
  public final void setPendingPayload(String payload) {
    this.delegate.setPendingPayload(payload);
  }

  @Override
  public final void observeLogin(FragmentActivity activity) {
    NullChecks.checkNotNullParameter(activity, "activity");
    this.delegate.observeLogin(activity);
  }

  @Override
  public final String getPendingPayload() {
    return this.delegate.getPendingPayload();
  }
}
