package z3;

/** ExoPlayerImplInternal.PlaybackInfoUpdate. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class i0_2 {
    public r1_2 b;
    public int c;
    public boolean d;
    public int e;
    public boolean f;
    public int g;
}
