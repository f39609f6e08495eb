package a5;

/** ExoPlayer's ProgressiveMediaPeriod: seek map (Y), icy headers (R), duration (Z), its listener (G). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class p0_2 {
    public e4.w_2 Y;
    public Object R;
    public long Z;
    public boolean f0;
    public boolean a0;
    public int b0;
    public Listener G;
    public boolean V;

    /** maybeFinishPrepare. */
    public void p() {
    }

    /** Its listener: q = onSourceInfoRefreshed. */
    public static class Listener {
        public void q(long durationUs, boolean isSeekable, boolean isLive) {
        }
    }
}
