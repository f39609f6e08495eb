package utils;

import java.util.List;

/** kotlin.collections.CollectionsKt under the name SequencesKt calls it by. */
public final class ArrayUtils {
    public static List singletonList(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
