package support;

/**
 * R8's helper for unboxed enums: an enum value is kept as its constant's ordinal plus one, and 0
 * stands for null.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
