/*
 * Flattens an ordered list of sections into one RecyclerView list. locate walks the sections and
 * packs a position into a long that holds the section index, row kind and item index.
 * getItemViewType and onBindViewHolder decode that long, and onCreateViewHolder maps a view type
 * back to its section and layout. View types differ per section, so holders are reused only among
 * rows of the same section and kind.
 */
package section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.section.Section;
import app.section.SectionViewHolder;

import java.util.ArrayList;

/**
 * SectionedRecyclerViewAdapter for the app's Section copy: each section gives a header row (its
 * contentRes), its item rows (layout itemCount) and a footer row (its loadingRes), in order.
 */
public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * List order is display order: a section's rows start after all rows of the sections before
     * it.
     */
    private final ArrayList<Section> sections = new ArrayList<>();

    public void addSection(Section section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getItemCount();
        }
        return count;
    }

    /** View type: section index * 3 + 0 header, 1 item, 2 footer; the low 16 bits hold the item index. */
    private long locate(int position) {
        for (int index = 0; index < sections.size(); index++) {
            Section section = sections.get(index);
            int size = section.getItemCount();
            // Example with sections of sizes 4 and 3, both with headers: position 5 skips 4 rows
            // and becomes row 1 of section 1. That is content item 0, packed as (1*3+1)<<16 =
            // 262144, which gives view type 4.
            if (position < size) {
                if (section.hasContent && position == 0) {
                    return (long) index * 3;
                }
                int item = position - (section.hasContent ? 1 : 0);
                if (item < section.getContentCount()) {
                    return ((long) (index * 3 + 1) << 16) | item;
                }
                // Rows after the header and content rows are footers. Their item index is dropped
                // because footers bind nothing.
                return ((long) (index * 3 + 2) << 16);
            }
            position -= size;
        }
        // Reached when the position is at least the total from getItemCount.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        long place = locate(position);
        // Headers are stored unshifted, so only values of 0x10000 or more need the shift.
        return (int) (place >= 0x10000 ? place >> 16 : place);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 3);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % 3) {
            case 0:
                return section.createViewHolder(inflater.inflate(section.contentRes, parent, false));
            case 1:
                return section.createHolder(inflater.inflate(section.itemCount, parent, false));
            default:
                View footer = inflater.inflate(section.loadingRes, parent, false);
                return new SectionViewHolder(footer);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        long place = locate(position);
        int viewType = (int) (place >= 0x10000 ? place >> 16 : place);
        Section section = sections.get(viewType / 3);
        if (viewType % 3 == 0) {
            section.onBind(holder);
        } else if (viewType % 3 == 1) {
            section.bindItem(holder, (int) (place & 0xFFFF));
        }
    }
}
