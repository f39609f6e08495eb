package sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;

import utils.ArrayUtils;

public abstract class SequencesKt extends SequenceOfKt {
  /**
   * Empty input gives the shared EmptyList.INSTANCE and one item gives a singleton list. Only two or more items
   * produce a new ArrayList.
   */
  public static final List toList(Sequence sequence) {
    Iterator it = sequence.iterator();
    if (!it.hasNext()) {
      return EmptyList.INSTANCE;
    }
    Object next = it.next();
    if (!it.hasNext()) {
      return ArrayUtils.singletonList(next);
    }
    ArrayList arrayList = new ArrayList();
    arrayList.add(next);
    do {
      arrayList.add(it.next());
    } while (it.hasNext());
    return arrayList;
  }
}
