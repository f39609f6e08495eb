package helpers;

/** A non-empty check of a nullable string (an R8 outline). */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
