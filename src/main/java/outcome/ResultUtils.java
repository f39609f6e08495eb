package outcome;

import kotlin.ResultKt;

/** kotlin.ResultKt under its decompiled name. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
