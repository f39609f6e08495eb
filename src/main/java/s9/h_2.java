package s9;

import kotlin.Result;

/** kotlin.Result under its decompiled name: a(result) is exceptionOrNull of a result value. */
public final class h_2 {
    private h_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
