package sequence;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;

public final class EmptySequence implements Sequence {

  /**
   * One shared instance; every iterator() call returns the same EmptyIterator.INSTANCE object.
   */
  public static final EmptySequence INSTANCE = new EmptySequence();

  @Override
  public final Iterator iterator() {
    return EmptyIterator.INSTANCE;
  }
}
