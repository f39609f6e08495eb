/*
 * Holds the views of one notice row and the callbacks that NoticeClickListener uses. onClickNotice
 * receives the notice id as a String, and descriptionClickListener runs on every title or arrow
 * click.
 */
package app.membership;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import functions.Callback1;

import checks.NullChecks;

import kr.co.sysavan.ssgamelib.R;

import listeners.ClickLambda;

import recycler.ItemViewHolder;

public final class NoticeViewHolder extends ItemViewHolder {

  public static final int ITEM_TYPE = 0;

  public final Callback1 onClickNotice;

  public final ConstraintLayout itemLayout;

  public final TextView titleView;

  public final TextView descriptionView;

  public final ImageView narrowImage;

  public final ClickLambda descriptionClickListener;

  public NoticeViewHolder(final View itemView, final Callback1 onClickNotice) {
    super(itemView);
    NullChecks.checkParameter(onClickNotice, "onClickNotice");
    this.onClickNotice = onClickNotice;
    // Each view is looked up by id and cast, so a view of another type under the same id fails
    // here.
    itemLayout = (ConstraintLayout) itemView.findViewById(R.id.notice_item);
    titleView = (TextView) itemView.findViewById(R.id.notice_title);
    descriptionView = (TextView) itemView.findViewById(R.id.notice_description);
    narrowImage = (ImageView) itemView.findViewById(R.id.notice_narrow);

    descriptionClickListener = new ClickLambda(4, this);
  }
}
