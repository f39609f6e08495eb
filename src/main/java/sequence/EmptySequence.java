package sequence;

import java.util.Iterator;

import t9.j_2;

public final class EmptySequence implements Sequence {

  /**
   * One shared instance; every iterator() call returns the same j_2.A object.
   */
  public static final EmptySequence INSTANCE = new EmptySequence();

  @Override
  public final Iterator iterator() {
    return j_2.A;
  }
}
