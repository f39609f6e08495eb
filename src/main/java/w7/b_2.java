package w7;

import kotlin.ResultKt;

/** kotlin.ResultKt under its decompiled name. */
public final class b_2 {
    private b_2() {
    }

    public static void q(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
