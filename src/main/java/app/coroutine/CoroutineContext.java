/*
 * A keyed set of elements supporting lookup, removal by key, folding and merging.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    <R> R fold(R initial, Function2<R, Element, R> operation);

    /** The other context's elements replace this one's of the same key. */
    default CoroutineContext plus(CoroutineContext context) {
        if (context == EmptyCoroutineContext.INSTANCE) {
            return this;
        }
        // Starts from this context; each incoming element removes its key from the accumulator,
        // then goes in front of what remains, or stands alone if nothing remains. For example,
        // {A,B} plus {A'} gives CombinedContext(A', B).
        return context.<CoroutineContext>fold(this, (acc, element) -> {
            CoroutineContext left = acc.minusKey(element.getKey());
            return left == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(element, left);
        });
    }

    CoroutineContext minusKey(Key<?> key);

    <E extends Element> E get(Key<E> key);
}
