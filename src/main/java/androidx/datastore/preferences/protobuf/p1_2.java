/*
 * Lazy mapping iterator: it walks the inner sequence's iterator and passes an item through the
 * sequence's transformer only when next is called.
 */
package androidx.datastore.preferences.protobuf;

import java.util.Iterator;

import sequence.TransformingSequence;

/** The iterator of kotlin's TransformingSequence, repackaged by R8: each item through transformer. */
public final class p1_2 implements Iterator {
    public final Iterator iterator;
    public final TransformingSequence sequence;

    public p1_2(TransformingSequence sequence) {
        this.sequence = sequence;
        // The inner iterator is taken once, here, so each p1_2 is a fresh pass.
        this.iterator = sequence.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return sequence.transformer.invoke(iterator.next());
    }
}
