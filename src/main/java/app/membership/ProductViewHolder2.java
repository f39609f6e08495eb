/*
 * Holds a product-section row with a nested product list and its own ProductAdapter. It keeps a
 * one-argument purchase callback and a no-argument callback for the about-differences link.
 */
package app.membership;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.Callback;
import functions.Callback1;

import checks.NullChecks;

import kr.co.sysavan.ssgamelib.R;

import app.callbacks.DispatchLambda;

import recycler.ItemViewHolder;

public final class ProductViewHolder2 extends ItemViewHolder {

  public static final int VIEW_TYPE = 0;

  public final Callback1 onClickPurchase;

  public final Callback onClickAboutDifferences;

  public final RecyclerView productList;

  public final ProductAdapter productAdapter;

  public final TextView aboutDifferencesMore;

  /**
   * The third parameter is stored under the field name onClickAboutDifferences.
   */
  public ProductViewHolder2(final View itemView, final Callback1 onClickPurchase,
      final Callback onClickItemAboutDifferences) {
    super(itemView);
    NullChecks.checkParameter(onClickPurchase, "onClickPurchase");
    NullChecks.checkParameter(onClickItemAboutDifferences, "onClickItemAboutDifferences");
    this.onClickPurchase = onClickPurchase;
    this.onClickAboutDifferences = onClickItemAboutDifferences;
    this.productList = (RecyclerView) itemView.findViewById(R.id.product_item_list);
    // The adapter's callback is a DispatchLambda built with this holder. Neither the adapter nor
    // any listener is attached to the views here.
    this.productAdapter = new ProductAdapter(new DispatchLambda(8, this));
    this.aboutDifferencesMore = (TextView) itemView.findViewById(R.id.product_item_about_differences_more);
  }
}
