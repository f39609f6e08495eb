package hashing;

/** Steps of the hashCode() and toString() bodies that Kotlin data classes generate. */
public final class HashUtils {
    private HashUtils() {
    }

    /** One step of a data class hashCode: (result + value.hashCode()) * factor. */
    public static int combineHash(String value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }

    /** The name of a constraint solver DependencyNode.Type kept unboxed (ordinal plus one). */
    public static String toName(int type) {
        switch (type) {
            case 1: return "UNKNOWN";
            case 2: return "HORIZONTAL_DIMENSION";
            case 3: return "VERTICAL_DIMENSION";
            case 4: return "LEFT";
            case 5: return "RIGHT";
            case 6: return "TOP";
            case 7: return "BOTTOM";
            case 8: return "BASELINE";
            default: return "null";
        }
    }

    /** combineHash for a nullable value (a null value counts as 0). */
    public static int combine(String value, int result, int factor) {
        return (result + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** The end of a data class toString: the last value and the closing character. */
    public static String appendClosing(StringBuilder builder, String value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** The non-null check of an unboxed enum (EventDialog's type: 0 stands for null). */
    public static void checkType(int type, String name) {
        if (type == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: method " + name);
        }
    }

    /** The name of EventDialog's unboxed type (ordinal plus one). */
    public static String typeName(int type) {
        switch (type) {
            case 1: return "TEXT";
            case 2: return "IMAGE";
            default: return "null";
        }
    }
}
