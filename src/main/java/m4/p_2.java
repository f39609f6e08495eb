package m4;

/** Play services' Tasks.forResult, under its merged holder's name. */
public final class p_2 {
    private p_2() {
    }

    public static q6.q_2 o(Object result) {
        return new q6.q_2(result);
    }

    /** ExoPlayer's Assertions.checkState. */
    public static void h(boolean expression) {
        com.google.android.exoplayer2.util.Assertions.checkState(expression);
    }
}
