package z3;

/** ExoPlayer's ExoPlayerImpl as LibraryDispatchTask reads it (ExoPlayerHelper plays on the served ExoPlayer). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class f0_2 {
    public int H;
    public int I;
    public boolean J;
    public int K;
    public r1_2 i0;
    public int j0;
    public long k0;
    public java.util.ArrayList o = new java.util.ArrayList();
    public k2_2 n;
    public Object r;
    public q5.w_2 g0;
    public Listeners l;

    /** updatePlaybackInfo. */
    public void W(r1_2 info, int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityStartUs, int oldMaskingIndex) {
    }

    /** setVideoOutputInternal. */
    public void S(android.view.Surface surface) {
    }

    /** ListenerSet: l = sendEvent. */
    public static class Listeners {
        public void l(int eventFlag, Object event) {
        }
    }
}
