package app.permission;

/**
 * SSPermissionManager: the value its start-up initializer hands androidx.startup. It holds no
 * state; each game activity sets up its own permission delegate.
 */
public final class o_2 {
    public static final o_2 a = new o_2();

    private o_2() {
    }
}
