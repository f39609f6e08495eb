package kr.co.sysavan.pinkfongid.membership.ui.interactive;

import androidx.lifecycle.ViewModelProvider;

import app.membership.product.MembershipPurchaseViewModel;

/**
 * The membership store's host activity: it owns the store's view model, which its fragments
 * share, and shows the busy state of a purchase or restore.
 */
public class ProductActivity extends androidx.fragment.app.x_2 {
    public static final int INSTANCE = 0;
    public static final int DEFAULT_FLAGS = 0;
    public static final int stableFlags = 0;

    private boolean busy;

    public MembershipPurchaseViewModel getViewModel() {
        return new ViewModelProvider(this).get(MembershipPurchaseViewModel.class);
    }

    /** A purchase (false) or restore (true) is under way. */
    public void handleResult(boolean restoring) {
        busy = true;
    }
}
