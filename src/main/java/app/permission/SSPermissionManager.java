package app.permission;

/**
 * SSPermissionManager: the value its start-up initializer hands androidx.startup. It holds no
 * state; each game activity sets up its own permission delegate.
 */
public final class SSPermissionManager {
    public static final SSPermissionManager INSTANCE = new SSPermissionManager();

    private SSPermissionManager() {
    }
}
