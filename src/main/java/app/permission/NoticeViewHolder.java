package app.permission;

import android.view.View;
import android.widget.ImageView;

import holder.BaseViewHolder;

import kr.co.sysavan.ssgamelib.R;

import checks.NullChecks;

public final class NoticeViewHolder extends BaseViewHolder {
    public NoticeViewHolder(View view) {
        super(view);
        View view2 = view.findViewById(R.id.ivNotice);
        // Construction fails when the layout has no ivNotice view.
        NullChecks.checkExpressionNotNull(view2, "view.findViewById(R.id.ivNotice)");
        ImageView notice = (ImageView) view2;
    }
}
