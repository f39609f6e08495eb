package app.section;

import android.view.View;

import k1.f1_2;

/**
 * Row holder returned by Section.createViewHolder; it adds nothing to its superclass.
 */
public final class SectionViewHolder extends f1_2 {
    public SectionViewHolder(View itemView) {
        super(itemView);
    }
}
