package androidx.fragment.app;

/** kotlin.NoWhenBranchMatchedException under the name R8 gave it. */
public class t extends kotlin.NoWhenBranchMatchedException {

    public t() {
    }

    /** kotlinx.coroutines' UndeliveredElementException (R8 merged it here). */
    public t(String message, Throwable cause) {
        super(message, cause);
    }
}
