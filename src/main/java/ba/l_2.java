package ba;

import kotlin.jvm.functions.Function1;

/** kotlin.jvm.functions.Function1, invoked as b(p). */
public interface l_2 extends Function1<Object, Object> {
    Object b(Object p);

    @Override
    default Object invoke(Object p) {
        return b(p);
    }
}
