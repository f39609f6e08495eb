package adapters;

import java.util.Iterator;

/**
 * The Sequence of kotlin's Array.asSequence(), R8-merged with other adapters; kind 1, the only
 * one built, is the array one.
 */
public final class ArrayAsSequence implements sequence.Sequence {
    public final Object[] array;

    public ArrayAsSequence(int kind, Object[] array) {
        this.array = array;
    }

    @Override
    public Iterator iterator() {
        return kotlin.collections.ArraysKt.asSequence(array).iterator();
    }
}
