/*
 * Keeps revokeSession's local state across a suspension. On resume it records the result, sets the
 * top bit of label and re-enters revokeSession with itself as the continuation.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object savedValue;
    public String savedText;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final PidAuthManager owner;

    public RefreshContinuation(PidAuthManager pidAuthManager, Continuation continuation) {
        super(continuation);
        this.owner = pidAuthManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.revokeSession(false, this);
    }
}
