/*
 * Adapts a Callback1 to a lifecycle Observer, so each value the observed data emits is handed to
 * that callback unchanged. The id given at construction only picks a switch branch. Every branch,
 * from case 0 through default, null-checks the callback and then invokes it with the emitted
 * value.
 */
package purchaseflow;

import androidx.lifecycle.Observer;

import functions.Callback1;

import checks.NullChecks;

import kr.co.sysavan.pinkfongid.membership.ui.interactive.ProductActivity;

import app.membership.product.ProductFragment;

public final class CallbackObserver implements Observer {
  /**
   * Set once by the creator. PurchaseHandler passes 0. Ids 0 through 9 have their own case, and
   * any other value, negative or above 9, falls to default.
   */
  public final int classId;

  public final Callback1 callback;

  /**
   * The callback comes first and the id second, the reverse of the field order.
   */
  public CallbackObserver(Callback1 callback1, int i) {
    this.classId = i;
    this.callback = callback1;
  }

  @Override
  public final void onChanged(Object obj) {
    int i = this.classId;
    Callback1 callback1 = this.callback;
    // The static reads below only make sure the owning class is initialized.
    switch (i) {
      // Cases 0 to 4 differ from the later cases only in not reading a static before calling back.
      case 0:
        NullChecks.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(obj);
        break;
      case 1:
        NullChecks.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(obj);
        break;
      case 2:
        NullChecks.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(obj);
        break;
      case 3:
        NullChecks.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(obj);
        break;
      case 4:
        NullChecks.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(obj);
        break;
      case 5:
        int productActivity = ProductActivity.INSTANCE;
        NullChecks.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(obj);
        break;
      case 6:
        int productFragment = ProductFragment.INSTANCE;
        NullChecks.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(obj);
        break;
      case 7:
        int productFragment2 = ProductFragment.INSTANCE;
        NullChecks.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(obj);
        break;
      case 8:
        int productFragment3 = ProductFragment.INSTANCE;
        NullChecks.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(obj);
        break;
      case 9:
        int productFragment4 = ProductFragment.INSTANCE;
        NullChecks.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(obj);
        break;
      // Catches ids outside 0 to 9, so even an unexpected id still delivers the value.
      default:
        int productFragment5 = ProductFragment.INSTANCE;
        NullChecks.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(obj);
        break;
    }
  }
}
