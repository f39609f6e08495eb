package b1;

/** FragmentStrictMode: a = defaultPolicy. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public final class c_2 {
    public static b_2 a = new b_2();

    private c_2() {
    }
}
