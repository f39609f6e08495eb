package b8;

/** Firebase components' OptionalProvider: handler (a), delegate (b), NOOP_PROVIDER (d). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class r_2 {
    public static final y8.c_2 d = () -> null;
    public y8.a_2 a;
    public y8.c_2 b = d;
}
