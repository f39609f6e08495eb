/*
 * Pairs a source sequence with a Function1 transformer. Each iterator() call creates a new p1_2
 * from this instance, and FilteringSequence accepts this type as its source.
 */
package sequence;

import androidx.datastore.preferences.protobuf.p1_2;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

public final class TransformingSequence implements Sequence {

  public final Sequence sequence;

  public final Function1 transformer;

  public TransformingSequence(Sequence sequence, Function1 callback1) {
    this.sequence = sequence;
    this.transformer = callback1;
  }

  @Override
  public final Iterator iterator() {
    return new p1_2(this);
  }
}
