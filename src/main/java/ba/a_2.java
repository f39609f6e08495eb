package ba;

import kotlin.jvm.functions.Function0;

/** kotlin.jvm.functions.Function0, invoked as j(). */
public interface a_2 extends Function0<Object> {
    Object j();

    @Override
    default Object invoke() {
        return j();
    }
}
