package hashing;

/** Steps of the hashCode() and toString() bodies that Kotlin data classes generate. */
public final class HashUtils {
    private HashUtils() {
    }

    /** One step of a data class hashCode: (result + value.hashCode()) * factor. */
    public static int combineHash(String value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }
}
