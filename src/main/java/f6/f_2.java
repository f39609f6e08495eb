package f6;

/** kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL: a state flow's null, given here as null itself. */
public final class f_2 {
    public static final Object i = null;

    private f_2() {
    }
}
