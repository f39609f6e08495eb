package t7;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

/** kotlin.jvm.internal.Intrinsics (and CharsKt.checkRadix) under their decompiled names. */
public final class e1_2 {
    private e1_2() {
    }

    public static void l(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void k(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void M(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static int n(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
