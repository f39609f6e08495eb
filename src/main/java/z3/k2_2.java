package z3;

/** ExoPlayer's Timeline.Period: positionInWindowUs (E). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class k2_2 {
    public long E;
}
