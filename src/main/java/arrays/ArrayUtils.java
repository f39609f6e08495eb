/*
 * Wraps a Java array as a fixed-size List view through Kotlin's asList.
 */
package arrays;

import java.util.List;

/** kotlin.collections.ArraysKt.asList under a decompiled name. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static List asList(Object[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}
