package a2;

/** R8 outlines. */
public final class a_2 {
    /** Stands where R8 removed a type no class implements: the value has nothing to be done with. */
    public static void u(Object value) {
    }
}
