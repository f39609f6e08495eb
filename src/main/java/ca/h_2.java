package ca;

import kotlin.jvm.internal.Lambda;

/** kotlin.jvm.internal.Lambda: the base of compiled Kotlin lambdas. */
public abstract class h_2 extends Lambda<Object> {
    public h_2(int arity) {
        super(arity);
    }
}
