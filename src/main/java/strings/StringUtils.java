/*
 * Thin static forwards to kotlin.text functions, with the case-sensitivity flag fixed for each
 * one.
 */
package strings;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt under the names the decompiled files call. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Passing false makes the search case-sensitive.
     */
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /**
     * Case-sensitive: passing false as ignoreCase means "Abc" does not start with "a".
     */
    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    /**
     * Passing true as ignoreCase makes "ABC" equal "abc". Two nulls also count as equal in the
     * Kotlin function.
     */
    public static boolean equalsIgnoreCase(String text, String other) {
        return StringsKt.equals(text, other, true);
    }
}
