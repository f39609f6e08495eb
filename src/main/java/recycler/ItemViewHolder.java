/*
 * An abstract RecyclerView holder that adds nothing. Its constructor hands the item view to the
 * base class, which rejects null.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** androidx.recyclerview.widget.RecyclerView.ViewHolder under its decompiled name. */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
