package p3;

/** datatransport's TransportImpl: its context (a: c = withPriority). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class p_2 {
    public Context a;

    /** TransportContext: c = withPriority. */
    public static class Context {
        public i_2 c(m3.c_2 priority) {
            return new i_2();
        }
    }
}
