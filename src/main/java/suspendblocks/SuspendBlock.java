/*
 * A SuspendLambda subclass that adds nothing.
 */
package suspendblocks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** kotlin.coroutines.jvm.internal.SuspendLambda under a decompiled name. */
public abstract class SuspendBlock extends SuspendLambda {
    /**
     * arity is how many parameters the lambda takes; completion is resumed when it finishes.
     */
    public SuspendBlock(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
