package app.coroutine;

/** An element of a CoroutineContext (kotlin's CoroutineContext.Element): a context of one. */
public interface Element extends CoroutineContext {
    Key getKey();
}
