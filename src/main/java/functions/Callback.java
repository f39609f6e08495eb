/*
 * Java implementers write compute(); Kotlin code calling invoke() reaches it through the default
 * method.
 */
package functions;

import kotlin.jvm.functions.Function0;

/** kotlin.jvm.functions.Function0, invoked as compute(). */
public interface Callback<R> extends Function0<R> {
    R compute();

    @Override
    default R invoke() {
        return compute();
    }
}
