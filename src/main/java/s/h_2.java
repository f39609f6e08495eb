package s;

/**
 * R8's helper for unboxed enums: an enum value is kept as its constant's ordinal plus one, and 0
 * stands for null.
 */
public final class h_2 {
    private h_2() {
    }

    public static int c(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
