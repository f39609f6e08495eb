package z3;

/** ExoPlayerImpl.ComponentListener: its player (A). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class c0_2 {
    public f0_2 A;
}
