package work;

/** An R8 outline under its decompiled name: it takes a value the caller no longer needs and does nothing with it. */
public final class Values {
    private Values() {
    }

    public static void consume(Object value) {
    }
}
