/*
 * A single click listener that carries an owner and an item as plain Objects and acts on them
 * according to its variant. Variants 0 to 2 expect a holder and its bound item, and they pass that
 * item to the holder's callback. Any other variant expects a URL string and the clicked view, and
 * it shows a dialog for that URL. The casts happen at click time, so wrong argument types only
 * surface as a ClassCastException when the row is clicked.
 */
package app.membership;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import checks.NullChecks;

import app.membership.product.ProductItem;
import app.membership.product.ProductViewHolder;

import kr.co.sysavan.pinkfongid.membership.ui.CustomTabWebActivity;


import app.util.CommonHelper;

public final class DispatchClickListener implements View.OnClickListener {

  public final int variant;

  /**
   * The arguments are ordered variant, owner, item. NoticeAdapter builds variant 1 with a
   * product.ProductViewHolder and a ProductItem, and variant 2 with the oblerio pair.
   */
  public DispatchClickListener(int i, Object obj, Object obj2) {
    this.variant = i;
    this.owner = obj;
    this.item = obj2;
  }

  @Override
  public final void onClick(View view) {
    switch (this.variant) {
      case 0:
        // For variant 0 the owner is this package's ProductViewHolder, and the PurchaseState goes
        // to its onClickPurchase.
        app.membership.ProductViewHolder purchaseItemViewHolder = (app.membership.ProductViewHolder) this.owner;
        PurchaseState item = (PurchaseState) this.item;
        NullChecks.checkParameter(purchaseItemViewHolder, "this$0");
        NullChecks.checkParameter(item, "$item");
        purchaseItemViewHolder.onClickPurchase.invoke(item);
        return;
      case 1:
        ProductViewHolder productViewHolder = (ProductViewHolder) this.owner;
        ProductItem item2 = (ProductItem) this.item;
        int i = ProductViewHolder.DEFAULT_STATE;
        NullChecks.checkParameter(productViewHolder, "this$0");
        NullChecks.checkParameter(item2, "$item");
        productViewHolder.clickHandler.invoke(item2);
        return;
      case 2:
        oblerio.ProductViewHolder legacyItemViewHolder = (oblerio.ProductViewHolder) this.owner;
        oblerio.ProductItem item3 = (oblerio.ProductItem) this.item;
        int i2 = oblerio.ProductViewHolder.VIEW_TYPE_PRODUCT;
        NullChecks.checkParameter(legacyItemViewHolder, "this$0");
        NullChecks.checkParameter(item3, "$item");
        legacyItemViewHolder.onClick.invoke(item3);
        return;
      default:
        // Every variant above 2 lands here, with the owner as the URL and the item as the clicked
        // view.
        final String url = (String) this.owner;
        final View v = (View) this.item;
        NullChecks.checkParameter(url, "$url");
        NullChecks.checkParameter(v, "$this_onClickUrlWithBravaRel");
        int i3 = CustomTabWebActivity.REQUEST_CODE;
        Context context = v.getContext();
        // The dialog gets the view's context only when that context is an Activity; any other
        // context, such as a wrapper, gives null.
        CommonHelper.showDialogMessage(context instanceof Activity ? (Activity) context : null, url);
        return;
    }
  }

  public final Object item;

  public final Object owner;
}
