package app.coroutine;

/** The key of a CoroutineContext element (kotlin's CoroutineContext.Key). */
public interface Key<E extends Element> {
}
