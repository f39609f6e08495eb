/*
 * The context with no elements, acting as the identity: get finds nothing, fold returns the
 * initial value unchanged, minusKey returns itself and plus returns the other context.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

import java.io.Serializable;

import checks.NullChecks;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    /**
     * CoroutineContext.plus compares against INSTANCE with ==, so an empty context must be this
     * object for a merge to fall back to a single element.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public final Element get(Key key) {
        NullChecks.checkParameter(key, "key");
        return null;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        NullChecks.checkParameter(key, "key");
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        NullChecks.checkParameter(context, "context");
        return context;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
