package collections;

import java.util.List;

/** kotlin.collections.EmptyList under a decompiled name: INSTANCE is the shared empty list. */
public final class EmptyReadOnlyList {
    private EmptyReadOnlyList() {
    }

    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
