/*
 * Gives this package a subclass point over Kotlin's continuation base; the constructor forwards
 * the completion unchanged.
 */
package coroutinebase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** kotlin.coroutines.jvm.internal.ContinuationImpl under its decompiled name. */
public abstract class BaseContinuation extends ContinuationImpl {
    public BaseContinuation(Continuation completion) {
        super(completion);
    }
}
