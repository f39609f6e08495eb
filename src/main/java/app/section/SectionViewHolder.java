/*
 * Plain RecyclerView holder that only wraps a row view; Section.createViewHolder returns it by
 * default.
 */
package app.section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public SectionViewHolder(View itemView) {
        super(itemView);
    }
}
