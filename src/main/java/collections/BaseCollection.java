package collections;

/** kotlin.collections.AbstractCollection under a decompiled name. */
public abstract class BaseCollection<E> extends kotlin.collections.AbstractCollection<E> {
}
