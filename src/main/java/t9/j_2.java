package t9;

import java.util.Iterator;

/** kotlin.collections.EmptyIterator under its shrunk name: A is the shared empty iterator. */
public final class j_2 {
    public static final Iterator A = kotlin.collections.CollectionsKt.emptyList().iterator();
}
