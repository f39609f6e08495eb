package b4;

/** ExoPlayer's AudioAttributes: contentType (A). */
public abstract class f_2 {
    public int A;
}
