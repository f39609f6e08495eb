package r;

/** androidx.concurrent's AbstractResolvableFuture: NULL (G), its atomic helper (F: h = casValue), d = complete. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class h_2 {
    public static final Object G = new Object();
    public static final AtomicHelper F = new AtomicHelper();

    public static void d(h_2 future) {
    }

    /** h = casValue. */
    public static class AtomicHelper {
        public boolean h(h_2 future, Object expect, Object update) {
            return false;
        }
    }
}
