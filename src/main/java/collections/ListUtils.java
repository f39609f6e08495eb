/*
 * Gives a capacity hint for a list built from an Iterable: its size if it is a Collection,
 * otherwise 10. Both methods return the same value.
 */
package collections;

/** kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10) under decompiled names. */
public final class ListUtils {
    private ListUtils() {
    }

    public static int sizeOrDefault(Iterable iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    public static int collectionSize(Iterable iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
