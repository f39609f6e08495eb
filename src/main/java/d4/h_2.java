package d4;

/** ExoPlayer's DefaultDrmSessionManager: prepareCount (O), playbackLooper (S), acquireSession (b), preacquired references (M). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class h_2 {
    public int O;
    public android.os.Looper S;
    public java.util.Set M = new java.util.HashSet();

    public Object b(android.os.Looper playbackLooper, Object eventDispatcher, z3.o0_2 format, boolean releasePreacquired) {
        return null;
    }
}
