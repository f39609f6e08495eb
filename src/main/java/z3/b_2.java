package z3;

/** ExoPlayer's AudioFocusManager.AudioFocusListener: its outer manager (b). */
public abstract class b_2 {
    public d_2 b;
}
