/*
 * Turns any Iterable into a read-only List through Kotlin's toList, for Java callers.
 */
package collections;

import java.util.List;

/** kotlin.collections.CollectionsKt.toList under a decompiled name. */
public final class IterableConversions {
    private IterableConversions() {
    }

    public static List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }
}
