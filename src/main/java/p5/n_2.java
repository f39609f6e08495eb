package p5;

/** ExoPlayer's util Log: d = e(tag, message, throwable). */
public final class n_2 {
    private n_2() {
    }

    public static void d(String tag, String message, Throwable throwable) {
        com.google.android.exoplayer2.util.Log.e(tag, message, throwable);
    }
}
