package support;

import android.view.View;

/** RecyclerView.ViewHolder under another decompiled name (the same type as recycler.ItemViewHolder). */
public abstract class ViewHolderBase extends recycler.ItemViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
