/*
 * Static forwards to Kotlin's ResultKt. throwOnFailure rethrows the exception held in a failed
 * result value, and createFailure wraps a throwable into such a value.
 */
package result;

import kotlin.ResultKt;

/** kotlin.ResultKt under a decompiled name. */
public final class Results {
    private Results() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
