package kr.co.sysavan.pinkfongid.membership.ui.interactive;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.membership.BaseActivity;
import app.membership.ProductActivityCallback;
import app.membership.ProductViewModelFactory;
import app.membership.product.InteractivePurchaseResolver;
import app.membership.product.ItemListFragment;
import app.membership.product.MembershipPopupDialog;
import app.membership.product.MembershipPurchaseViewModel;
import app.membership.product.ProductFragment;
import kr.co.sysavan.sscore.SdkState;
import kr.co.sysavan.ssgamelib.R;

/**
 * The membership store: hosts ProductFragment, owns the store's view model (its fragments share
 * it), shows the busy view while a purchase or restore runs, and opens the hidden developer menu.
 */
public class ProductActivity extends BaseActivity implements ProductActivityCallback {
    public static final int INSTANCE = 0;
    public static final int DEFAULT_FLAGS = 0;
    public static final int stableFlags = 0;

    private MembershipPurchaseViewModel viewModel;
    private purchaseflow.PurchaseUiController purchases;

    /** Sign-in results (257, 8224) go to the purchases. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        purchases.handler.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this, new ProductViewModelFactory(SdkState.getStore().getUsecase(), new InteractivePurchaseResolver()))
                .get(MembershipPurchaseViewModel.class);
        super.onCreate(savedInstanceState);
        purchases = new purchaseflow.PurchaseUiController(this, viewModel);
        viewModel.isPurchasingLiveData.observe(this, busy -> setLoading(Boolean.TRUE.equals(busy) || Boolean.TRUE.equals(viewModel.isRestoringLiveData.getValue())));
        viewModel.isRestoringLiveData.observe(this, busy -> setLoading(Boolean.TRUE.equals(busy) || Boolean.TRUE.equals(viewModel.isPurchasingLiveData.getValue())));
        // A subscription bought signed out: the sign-in prompt (its buttons clear the flag).
        viewModel.showSignInPopup.observe(this, show -> {
            if (Boolean.TRUE.equals(show)) {
                new MembershipPopupDialog(false).P(getSupportFragmentManager(), "popup_fragment");
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.product_container, new ProductFragment()).commit();
        }
    }

    public MembershipPurchaseViewModel getViewModel() {
        return viewModel;
    }

    /** A purchase (false) or a restore (true) started: the busy view shows until it ends. */
    public void handleResult(boolean restoring) {
        setLoading(true);
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.product_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHiddenAccess() {
        getSupportFragmentManager().beginTransaction().add(R.id.product_container, new ItemListFragment())
                .addToBackStack("hidden").commit();
    }
}
