/*
 * Wraps a TransformingSequence and keeps only the items the predicate accepts. Each iterator()
 * call starts a new, independent filtering pass over the source.
 */
package sequence;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

public final class FilteringSequence implements Sequence {

  public final Function1 predicate;

  public final Sequence sequence;

  public final boolean sendWhen;

  public FilteringSequence(TransformingSequence sequence, Function1 callback1) {
    this.sequence = sequence;
    // This constructor always sets sendWhen to true.
    this.sendWhen = true;
    this.predicate = callback1;
  }

  @Override
  public final Iterator iterator() {
    return new FilteringIterator(this);
  }
}
