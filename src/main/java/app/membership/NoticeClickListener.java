/*
 * Handles clicks on a notice's title (variant 0) or its arrow image (any other variant). Both
 * branches do the same work on the holder and the notice they were built with.
 */
package app.membership;

import android.view.View;

import checks.NullChecks;

import kr.co.sysavan.pinkfongid.membership.data.Notice;

public final class NoticeClickListener implements View.OnClickListener {

  public final int variant;

  public NoticeClickListener(NoticeViewHolder adapterHolder, Notice notice, int i) {
    this.variant = i;
    this.adapterHolder = adapterHolder;
    this.notice = notice;
  }

  @Override
  public final void onClick(View v) {
    switch (this.variant) {
      case 0:
        NoticeViewHolder adapterHolder = this.adapterHolder;
        Notice item = this.notice;
        NullChecks.checkParameter(adapterHolder, "this$0");
        NullChecks.checkParameter(item, "$item");
        // A visibility other than 0 (View.VISIBLE) means the description is hidden, and only then
        // is the id reported. The visibility is read before descriptionClickListener runs, so it
        // reflects the state from before this click. For example, notice id 42 with a GONE
        // description sends "42".
        if (adapterHolder.descriptionView.getVisibility() != 0) {
          String noticeId = String.valueOf(item.getId());
          adapterHolder.onClickNotice.invoke(noticeId);
        }
        adapterHolder.descriptionClickListener.onClick(v);
        break;
      default:
        NoticeViewHolder adapterHolder2 = this.adapterHolder;
        Notice item2 = this.notice;
        NullChecks.checkParameter(adapterHolder2, "this$0");
        NullChecks.checkParameter(item2, "$item");
        if (adapterHolder2.descriptionView.getVisibility() != 0) {
          String noticeId2 = String.valueOf(item2.getId());
          adapterHolder2.onClickNotice.invoke(noticeId2);
        }
        adapterHolder2.descriptionClickListener.onClick(v);
        break;
    }
  }

  public final NoticeViewHolder adapterHolder;
  public final Notice notice;
}
