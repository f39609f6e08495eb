/*
 * RecyclerView adapter base whose subclasses create holders from a RecyclerView parent rather than
 * a plain ViewGroup.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** androidx.recyclerview.widget.RecyclerView.Adapter whose onCreateViewHolder takes the RecyclerView. */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public abstract ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    /**
     * Final, so subclasses can only implement the RecyclerView overload.
     */
    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes itself as the parent, so the cast holds.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
