/*
 * Lazily yields the source items whose predicate result equals the parent's sendWhen flag. It
 * looks ahead by exactly one item and caches it between hasNext and next, so repeated hasNext
 * calls never skip an item.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator {

  public final Iterator iterator;

  public Object nextItem;

  /**
   * -1 means not yet looked ahead, 0 means the source is exhausted, and 1 means nextItem holds a
   * match.
   */
  public int state = -1;

  public final FilteringSequence parent;

  public FilteringIterator(FilteringSequence filteringSequence) {
    this.parent = filteringSequence;
    this.iterator = filteringSequence.sequence.iterator();
  }

  /**
   * Pulls source items until one matches, then stores it and sets state 1, or sets state 0 when
   * the source runs out.
   */
  public final void computeNext() {
    FilteringSequence filteringSequence;
    boolean sendWhen;
    boolean matches;
    int i;
    while (true) {
      Iterator it = this.iterator;
      if (!it.hasNext()) {
        i = 0;
        break;
      }
      Object next = it.next();
      matches = ((Boolean) (filteringSequence = this.parent)
          .predicate.invoke(next)).booleanValue();
      sendWhen = filteringSequence.sendWhen;
      // With sendWhen true, the items kept are those the predicate accepts.
      if (matches == sendWhen) {
        this.nextItem = next;
        i = 1;
        break;
      }
    }
    this.state = i;
  }

  @Override
  public final boolean hasNext() {
    if (this.state == -1) {
      computeNext();
    }
    return this.state == 1;
  }

  @Override
  public final Object next() {
    if (this.state == -1) {
      computeNext();
    }
    if (this.state == 0) {
      // Calling next past the end throws instead of returning a stale item.
      throw new NoSuchElementException();
    }
    Object obj = this.nextItem;
    // Drops the reference and resets the state, so the following call looks ahead again.
    this.nextItem = null;
    this.state = -1;
    return obj;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
