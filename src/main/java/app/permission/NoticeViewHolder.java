/*
 * Row holder for the notice layout; the constructor only checks that the notice image exists and
 * keeps no reference to it.
 */
package app.permission;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.sysavan.ssgamelib.R;

import checks.NullChecks;

public final class NoticeViewHolder extends RecyclerView.ViewHolder {
    public NoticeViewHolder(View view) {
        super(view);
        View view2 = view.findViewById(R.id.ivNotice);
        NullChecks.checkExpressionNotNull(view2, "view.findViewById(R.id.ivNotice)");
        ImageView notice = (ImageView) view2;
    }
}
