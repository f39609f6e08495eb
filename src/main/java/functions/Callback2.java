package functions;

import kotlin.jvm.functions.Function2;

/** kotlin.jvm.functions.Function2 under a decompiled name; invoke is Function2's. */
public interface Callback2 extends Function2<Object, Object, Object> {
}
