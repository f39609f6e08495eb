package jvminternal;

import kotlin.jvm.internal.Lambda;

/** kotlin.jvm.internal.Lambda under its decompiled name. */
public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
