/*
 * Click callback that turns a tapped ProductItem into a Google subscription purchase request and
 * hands it to the owning fragment's purchase view model.
 */
package oblerio;

import functions.Callback1;

import internal.ContinuationBase;

import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest;

import checks.NullChecks;

public final class ProductClickHandler extends ContinuationBase implements Callback1 {
  public final SubscriptionFragment fragment;
  public ProductClickHandler(SubscriptionFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override final public Object invoke(Object value) {
    // Any value that is not a ProductItem fails this cast with ClassCastException.
    ProductItem item = (ProductItem) value;
    NullChecks.checkNotNullParameter(item, "it");
    PurchaseRequest request = new PurchaseRequest.Google.Subs(fragment.F(), item.product, null, 12);
    ((PurchaseViewModel) fragment.viewModel.getValue()).requestPurchase(request);
    return kotlin.Unit.INSTANCE;
  }
}
