package text;

/** An R8 string-concatenation outline under its decompiled name. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String text, int value) {
        return text + value;
    }
}
