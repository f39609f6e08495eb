package lambda;

import kotlin.jvm.internal.Lambda;

/** kotlin.jvm.internal.Lambda under its decompiled name. */
public abstract class ContinuationBase extends Lambda {
    public ContinuationBase(int arity) {
        super(arity);
    }
}
