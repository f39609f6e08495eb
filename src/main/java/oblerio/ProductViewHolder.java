/*
 * Row holder for a product list that keeps the row's product TextView together with the click
 * callback passed in by its creator.
 */
package oblerio;

import android.view.View;
import android.widget.TextView;

import functions.Callback1;

import support.SessionManager;

import kr.co.sysavan.ssgamelib.R;

import checks.NullChecks;

public final class ProductViewHolder extends SessionManager {
  public static final int VIEW_TYPE_PRODUCT = 0;

  public final TextView productView;
  public final Callback1 onClick;

  public ProductViewHolder(View view, final Callback1 onClick) {
    super(view);
    // A null callback is rejected here, before the view lookup.
    NullChecks.checkNotNullParameter(onClick, "onClick");
    this.onClick = onClick;
    productView = (TextView) view.findViewById(R.id.product);
  }
}
