/*
 * Holds the notice-list row: its RecyclerView and a notice adapter built in variant 0, whose click
 * callback is a DispatchLambda built with this holder.
 */
package app.membership;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import functions.Callback1;

import checks.NullChecks;

import kr.co.sysavan.ssgamelib.R;

import app.callbacks.DispatchLambda;

import recycler.ItemViewHolder;

public final class NoticeListViewHolder extends ItemViewHolder {

  public final Callback1 onClickNotice;

  public final RecyclerView noticeList;

  public final NoticeAdapter noticeAdapter;

  public NoticeListViewHolder(final View itemView, final Callback1 onClickNotice) {
    super(itemView);
    NullChecks.checkParameter(onClickNotice, "onClickNotice");
    this.onClickNotice = onClickNotice;
    this.noticeList = (RecyclerView) itemView.findViewById(R.id.notice_item_list);
    // The adapter is created here, but this constructor does not set it on noticeList.
    this.noticeAdapter = new NoticeAdapter(new DispatchLambda(7, this), 0);
  }
}
