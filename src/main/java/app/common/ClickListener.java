package app.common;

import android.view.View;

import app.membership.BannerViewHolder;
import app.membership.ProductViewHolder2;

/** The rows' click lambdas R8 merged: kind 5 is the banner's tap, 6 the "about differences" link. */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;

    public ClickListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            ((BannerViewHolder) holder).onClickBanner.invoke();
        } else {
            ((ProductViewHolder2) holder).onClickAboutDifferences.invoke();
        }
    }
}
