package z3;

/** ExoPlayer's PlaybackInfo: timeline (a), period id (b), requested content position (d), position (r). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class r1_2 {
    public m2_2 a;
    public PeriodId b;
    public long d;
    public long r;

    /** MediaPeriodId: its period uid (a), isAd (a()). */
    public static class PeriodId {
        public Object a;

        public boolean a() {
            return false;
        }
    }
}
