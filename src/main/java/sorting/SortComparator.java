package sorting;

import java.util.Comparator;

import kr.co.sysavan.pinkfongid.membership.data.Product;

/** The comparators R8 merged into one class; kind 5 puts store products in their display order. */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((Product.Interactive) a).order(), ((Product.Interactive) b).order());
    }
}
