/*
 * Section with a title image and one row for each permission that has an image configured. At
 * construction each permission name is mapped to a string resource named after it, and the value
 * of that string is a drawable name. At binding, each row resolves that drawable by name in the
 * activity's package.
 */
package app.permission;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.sysavan.ssgamelib.R;

import app.section.Section;
import app.section.SectionResources;

import checks.NullChecks;

public final class PermissionItemSection extends Section {
    public final PermissionDialog dialog;
    public final int iconRes;
    public final ArrayList imageNames;

    /**
     * Pairs the row layout with the header layout used for the title.
     */
    private static SectionResources itemResources() {
        SectionResources res = new SectionResources(R.layout.sspermission_item);
        res.contentRes = R.layout.sspermission_header;
        return new SectionResources(res, 0);
    }

    public PermissionItemSection(PermissionDialog dialog, int iconRes, List imageNames) {
        super(itemResources());
        this.dialog = dialog;
        this.iconRes = iconRes;
        this.imageNames = new ArrayList<>();
        NullChecks.checkNotNull(imageNames);
        for (Object next : imageNames) {
            String name = (String) next;
            // For a name CAMERA, the string looked up is CAMERA_IMAGE.
            String key = name + "_IMAGE";
            int imageResId = dialog.param.activity.getResources().getIdentifier(key, "string", dialog.param.activity.getPackageName());
            // getIdentifier returns 0 when no such string exists, so that permission gets no row
            // and the row count can be smaller than the list.
            if (imageResId != 0) {
                String resolved = dialog.param.activity.getString(imageResId);
                NullChecks.checkExpressionNotNull(resolved, "param.activity.getString(imageResId)");
                this.imageNames.add(resolved);
            }
        }
    }

    @Override
    public final int getContentCount() {
        // Counts resolved image names, not requested permissions.
        return this.imageNames.size();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new TitleViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public final void onBind(RecyclerView.ViewHolder holder) {
        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        // The title shows the drawable passed to the constructor, such as the required or optional
        // title.
        titleHolder.ivTitle.setImageResource(this.iconRes);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        Object name = this.imageNames.get(position);
        // The stored string is used as a drawable resource name, looked up in the activity's own
        // package.
        int imageResId = this.dialog.param.activity.getResources().getIdentifier((String) name, "drawable", this.dialog.param.activity.getPackageName());
        itemHolder.imgItem.setImageResource(imageResId);
    }
}
