package app.membership;

/** The store's host: told when the hidden developer menu is unlocked. */
public interface ProductActivityCallback {
    void onHiddenAccess();
}
