package t9;

import java.util.List;

/** kotlin.collections.EmptyList under its shrunk name: A is the shared empty list. */
public final class k_2 {
    public static final List A = kotlin.collections.CollectionsKt.emptyList();
}
