package app.coroutine;

import functions.Callback2;

/**
 * A set of elements found by Key. plus combines two contexts and minusKey drops the element with
 * the given key.
 */
public interface CoroutineContext {
    Object fold(Object initial, Callback2 operation);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(Key key);

    Element get(Key key);
}
