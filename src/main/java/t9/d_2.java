package t9;

/** kotlin.collections.AbstractList under the name the decompiled files use: c is its size. */
public abstract class d_2<E> extends kotlin.collections.AbstractList<E> {
    public abstract int c();

    @Override
    public int getSize() {
        return c();
    }
}
