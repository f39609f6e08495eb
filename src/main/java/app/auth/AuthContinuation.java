/*
 * Keeps the local state of PidAuthManager.fetchAccessToken (flag, value, state, result and label)
 * across a suspension, so that the method can pick up where it stopped.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthContinuation extends ContinuationImpl {
    public boolean savedFlag;
    public Object savedValue;
    public Object savedState;
    public Object result;
    public int label;
    public final PidAuthManager owner;

    public AuthContinuation(PidAuthManager pidAuthManager, Continuation continuation) {
        super(continuation);
        this.owner = pidAuthManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then re-enters fetchAccessToken with this object as the
        // continuation so that the saved fields are used.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAccessToken(false, null, this);
    }
}
