/*
 * Single-row section that shows a static image layout: type 1 selects the option-description
 * layout and any other type selects the notice layout.
 */
package app.permission;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.sysavan.ssgamelib.R;

import app.section.Section;
import app.section.SectionResources;

public final class NoticeSection extends Section {
    public final int layoutType;

    /**
     * @param type 1 = option description, otherwise notice
     */
    public NoticeSection(PermissionDialog dialog, int type) {
        super(new SectionResources(new SectionResources((type == 1) ? R.layout.sspermission_option_description
                : R.layout.sspermission_notice), 0));
        this.layoutType = type;
    }

    @Override
    public final int getContentCount() {
        // There is always exactly one row, whatever the type.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View view) {
        // Type 0 gets a notice holder, and every other value gets the option-description holder.
        switch (layoutType) {
            case 0:
                return new NoticeViewHolder(view);
            default:
                return new OptionDescViewHolder(view);
        }
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        switch (layoutType) {
            case 0:
                NoticeViewHolder h = (NoticeViewHolder) holder;
                break;
            default:
                OptionDescViewHolder h2 = (OptionDescViewHolder) holder;
                break;
        }
    }
}
