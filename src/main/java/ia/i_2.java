package ia;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt under its decompiled names. */
public final class i_2 {
    private i_2() {
    }

    public static boolean u(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String w(int length, String text) {
        return StringsKt.padStart(text, length, '0');
    }

    public static boolean o(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
