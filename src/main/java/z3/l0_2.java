package z3;

/** ExoPlayerImplInternal: d = deliverMessage. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class l0_2 {
    public static void d(a2_2 message) throws q_2 {
    }
}
