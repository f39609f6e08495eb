package kotlinx.coroutines;

/**
 * kotlinx.coroutines.internal.ArrayQueue's state: a ring buffer of a power of two length, read from
 * head up to tail.
 */
public final class ArrayQueue {
    public int head;
    public int tail;
    public Object[] elements;

    public ArrayQueue(int capacity) {
        this.elements = new Object[capacity];
    }
}
