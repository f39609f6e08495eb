package z3;

/**
 * ExoPlayer's AudioFocusManager (package-private there): audio attributes (d),
 * setAudioFocusState (d), executePlayerCommand (b), abandonAudioFocusIfHeld (a).
 */
public abstract class d_2 {
    public b4.f_2 d;

    public abstract void d(int audioFocusState);

    public abstract void b(int playerCommand);

    public abstract void a();
}
