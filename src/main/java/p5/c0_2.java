package p5;

/** ExoPlayer's Util: a = SDK_INT. */
public final class c0_2 {
    public static final int a = com.google.android.exoplayer2.util.Util.SDK_INT;

    private c0_2() {
    }
}
