package keys;

import app.coroutine.ContextElement;
import app.coroutine.Key;

/** The key of the app.coroutine copy's interceptor element (kotlin's ContinuationInterceptor.Key). */
public final class ContinuationInterceptor {
    public static final Key<ContextElement> Key = new Key<ContextElement>() {
    };
}
