package z3;

/** ExoPlayer's PlaylistTimeline: its child timelines (H). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public abstract class b2_2 extends m2_2 {
    public m2_2[] H;
}
