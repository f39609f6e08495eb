package a2;

import kotlin.jvm.internal.Intrinsics;

/** An outlined null check. */
public final class a_2 {
    private a_2() {
    }

    public static void u(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
