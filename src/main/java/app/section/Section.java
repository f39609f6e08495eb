/*
 * Base for a RecyclerView list section whose row count comes from a state ordinal plus up to two
 * extra rows. The constructor reads resource ids from SectionResources and rejects any that would
 * give the section a state view. Subclasses supply the holders, the item binding and the content
 * count that getItemCount combines.
 */
package app.section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.NoWhenBranchMatchedException;

import support.EnumOrdinals;

public abstract class Section {
    public final Integer contentRes;
    public final Integer loadingRes;
    public final int itemCount;
    public final Integer failedRes;
    public final Integer stateRes;
    public final int stateType;
    public final boolean stateless;
    public final Integer emptyRes;
    public final boolean hasContent;
    public final boolean hasLoading;

    /**
     * Requires all three state resources read from resources to be null; if any one is set,
     * construction throws IllegalArgumentException, so every instance ends up stateless.
     */
    public Section(SectionResources resources) {
        this.stateType = 2;
        this.stateless = true;
        this.contentRes = resources.getContentRes();
        this.loadingRes = resources.getLoadingRes();
        this.itemCount = resources.getItemCount();
        this.failedRes = resources.getStateRes();
        this.emptyRes = resources.getFailedRes();
        this.stateRes = resources.getEmptyRes();
        this.hasContent = this.contentRes != null;
        this.hasLoading = this.loadingRes != null;

        if (!(this.failedRes == null)) {
            throw new IllegalArgumentException("Stateless section shouldn't have a loading state resource".toString());
        }
        if (!(this.emptyRes == null)) {
            throw new IllegalArgumentException("Stateless section shouldn't have a failed state resource".toString());
        }
        if (!(this.stateRes == null)) {
            throw new IllegalArgumentException("Stateless section shouldn't have an empty state resource".toString());
        }
    }

    public abstract RecyclerView.ViewHolder createHolder(View view);

    public abstract void bindItem(RecyclerView.ViewHolder viewHolder, int index);

    public abstract int getContentCount();

    public void onBind(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * By default the view is wrapped in a plain SectionViewHolder; subclasses override this to
     * supply their own holders.
     */
    public RecyclerView.ViewHolder createViewHolder(View resource) {
        return new SectionViewHolder(resource);
    }

    /**
     * Starts from a base count set by the state ordinal: 1 for ordinals 0, 2 and 3, or
     * getContentCount() for ordinal 1. It then adds one row each for contentRes and loadingRes
     * when they are set; for example, ordinal 1 with 4 content items and both set gives 4 + 1 + 1
     * = 6. An unknown ordinal throws NoWhenBranchMatchedException.
     */
    public final int getItemCount() {
        int count;
        switch (EnumOrdinals.ordinal(this.stateType)) {
            case 0:
                count = 1;
                break;
            case 1:
                count = getContentCount();
                break;
            case 2:
            case 3:
                count = 1;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return count + (this.hasContent ? 1 : 0) + (this.hasLoading ? 1 : 0);
    }
}
