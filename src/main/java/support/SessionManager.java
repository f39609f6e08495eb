package support;

import android.view.View;

/** RecyclerView.ViewHolder under another decompiled name (the same type as recycler.ItemViewHolder). */
public abstract class SessionManager extends recycler.ItemViewHolder {
    public SessionManager(View itemView) {
        super(itemView);
    }
}
