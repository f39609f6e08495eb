/*
 * A resumable callback that exposes its context and takes a result through resumeWith.
 */
package app.coroutine;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
