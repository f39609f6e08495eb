/*
 * With zero arguments this returns the shared empty sequence; otherwise it wraps the array.
 */
package sequence;

import adapters.ArrayAsSequence;

public abstract class SequenceOfKt {
  public static final Sequence sequenceOf(Object... objArr) {
    return objArr.length == 0 ? EmptySequence.INSTANCE : new ArrayAsSequence(1, objArr);
  }
}
