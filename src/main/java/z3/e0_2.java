package z3;

/** ExoPlayerImpl.MediaSourceHolderSnapshot: its timeline (b). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class e0_2 {
    public m2_2 b;
}
