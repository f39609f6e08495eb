/*
 * Holds the title image of a permission section, looked up once at construction; a layout without
 * that id fails here instead of during binding.
 */
package app.permission;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.sysavan.ssgamelib.R;

import checks.NullChecks;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final ImageView ivTitle;

    public TitleViewHolder(View view) {
        super(view);
        View view2 = view.findViewById(R.id.ivTitle);
        NullChecks.checkExpressionNotNull(view2, "view.findViewById(R.id.ivTitle)");
        this.ivTitle = (ImageView) view2;
    }
}
