/*
 * Row holder that keeps the click callback together with the R.id.product and R.id.has_product
 * text views, looked up once at construction so binding can reuse them.
 */
package app.membership.product;

import android.view.View;
import android.widget.TextView;

import functions.Callback1;
import support.ViewHolderBase;

import kr.co.sysavan.ssgamelib.R;

import checks.NullChecks;

public final class ProductViewHolder extends ViewHolderBase {
    public final Callback1 clickHandler;
    public final TextView productNameView;
    public final TextView ownedBadgeView;
    public static final int DEFAULT_STATE = 0;

    public ProductViewHolder(View view, Callback1 callback1) {
        super(view);
        // onClick must be non-null. The text views are not checked, and findViewById returns null
        // if the row layout lacks those ids.
        NullChecks.checkNotNullParameter(callback1, "onClick");

        this.clickHandler = callback1;
        this.productNameView = (TextView)view.findViewById(R.id.product);
        this.ownedBadgeView = (TextView)view.findViewById(R.id.has_product);
    }
}
