package v2;

/** A Glide interface CommonHelper implements (GlideExecutor.UncaughtThrowableStrategy, likely). */
public interface a_2 {
    void m(Throwable throwable);
}
