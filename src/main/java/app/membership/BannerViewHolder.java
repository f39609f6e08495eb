/*
 * Holds a banner row's LinearLayout and the callback for a banner click; this constructor attaches
 * no listener.
 */
package app.membership;

import android.view.View;
import android.widget.LinearLayout;

import callbacks.Callback;

import checks.NullChecks;

import kr.co.sysavan.ssgamelib.R;

import recycler.ItemViewHolder;

public final class BannerViewHolder extends ItemViewHolder {

  public static final int VIEW_TYPE = 0;

  public final Callback onClickBanner;

  public final LinearLayout bannerView;

  public BannerViewHolder(final View itemView, final Callback onClickBanner) {
    super(itemView);
    NullChecks.checkParameter(onClickBanner, "onClickBanner");
    this.onClickBanner = onClickBanner;
    // The cast fails if the view under banner_view is not a LinearLayout.
    this.bannerView = (LinearLayout) itemView.findViewById(R.id.banner_view);
  }
}
