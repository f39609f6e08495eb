package a2;

/** String operations that R8 outlined into shared static methods. */
public final class Outlines {
    private Outlines() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
