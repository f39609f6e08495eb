/*
 * Keeps the suspended state of PushManager.sendClickLog, namely two pair arrays, an index, a key
 * and a value. invokeSuspend stores the resume result, sets the sign bit of state and re-enters
 * sendClickLog with the owner, a null argument and itself.
 */
package app.localpush;

import kotlin.coroutines.Continuation;
import coroutinebase.BaseContinuation;
import app.push.PushManager;
import kotlin.Pair;

public final class SessionContinuation extends BaseContinuation {
    public final PushManager owner;
    public Object result;
    public int state;
    public Pair[] fields;
    public Pair[] keys;
    public Object value;
    public int index;
    public String key;

    public SessionContinuation(PushManager pushManager, Continuation continuation) {
        super(continuation);
        this.owner = pushManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return PushManager.sendClickLog(this.owner, null, this);
    }
}
