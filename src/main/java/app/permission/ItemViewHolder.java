/*
 * Holds the image view of one permission row, looked up once at construction; a layout without
 * that id fails here rather than at binding.
 */
package app.permission;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.sysavan.ssgamelib.R;

import checks.NullChecks;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imgItem;

    public ItemViewHolder(View view) {
        super(view);
        View view2 = view.findViewById(R.id.imgItem);
        NullChecks.checkExpressionNotNull(view2, "rootView.findViewById(R.id.imgItem)");
        this.imgItem = (ImageView) view2;
    }
}
