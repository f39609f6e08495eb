package functions;

import kotlin.jvm.functions.Function0;

/** kotlin.jvm.functions.Function0 under another decompiled name; invoke is Function0's. */
public interface Callback0<R> extends Function0<R> {
}
