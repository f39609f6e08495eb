package emoji.widget;

/**
 * kotlinx.coroutines.internal.ArrayQueue's state, placed here by R8: a ring buffer c of a power of
 * two length, read from head a up to tail b.
 */
public final class b_2 {
    public int a;
    public int b;
    public Object[] c;

    public b_2(int capacity) {
        this.c = new Object[capacity];
    }
}
