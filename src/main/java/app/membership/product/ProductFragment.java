/*
 * Fragment that shows the membership product list and follows the state of the purchase view
 * model. s asks the view model to load products and builds the list adapter, with every callback
 * bound to this fragment. t inflates the themed layout, stores its views and wires the back
 * button, the list and the retry button. C subscribes to six LiveData streams: privacy,
 * interactive service, products, purchase result, purchasing and restoring. The adapter must exist
 * before t runs, since t attaches it to the RecyclerView.
 */
package app.membership.product;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g1;
import androidx.fragment.app.h1_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.membership.MembershipViewModel;
import app.membership.ProductAdapter2;
import app.membership.SyncState;
import events.EventObserver;
import internal.ChoiceFlag;
import internal.ClassReferences;
import kr.co.sysavan.sscore.DisplayUtils;
import kr.co.sysavan.ssgamelib.R;
import views.FileHasher;
import purchaseflow.CallbackObserver;

import checks.NullChecks;
import kotlin.Lazy;

public final class ProductFragment extends androidx.fragment.app.u_2 {
    public static final int DEFAULT_FLAGS;
    public static final int INSTANCE = 0;
    /**
     * View references are assigned only in t from the inflated layout, and stay null until then.
     */
    public ImageView backButton;
    public View networkErrorView;
    public View pageRetryButton;
    /**
     * Built in s and attached to productListView in t.
     */
    public ProductAdapter2 productListAdapter;
    public ConstraintLayout headerLayout;
    public ImageView headerLogo;
    public RecyclerView productListView;

    /**
     * ViewModelLazy creates the view model on the first getValue call. The arguments after the
     * class are the store, factory and extras producers that ViewModelLazy takes.
     */
    public final Lazy viewModel = new ViewModelLazy(ClassReferences.get(MembershipPurchaseViewModel.class), new h1_2(9, this), new h1_2(10, this), new ExtrasProvider(this, 4));
    public final SyncState listSpacing = new SyncState();

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Every call goes through the same lazy delegate, so all observers and callbacks here share
     * one view model instance.
     */
    public final MembershipPurchaseViewModel getViewModel() {
        return (MembershipPurchaseViewModel) this.viewModel.getValue();
    }

    /**
     * Each LiveData is observed with the owner returned by k(). LiveData delivers updates only
     * while that owner is active, and drops the observer once the owner is destroyed.
     */
    @Override
    public final void C(View view) {
        NullChecks.checkNotNullParameter(view, "view");
        MembershipViewModel viewModel = getViewModel();
        g1 g1Var = k();
        ProductLambda privacyAction = new ProductLambda(this, 0);
        CallbackObserver callbackObserver = new CallbackObserver(privacyAction, 6);
        viewModel.openPrivacyEventData.observe(g1Var, callbackObserver);
        MembershipViewModel viewModel2 = getViewModel();
        g1 g1Var2 = k();
        EventObserver eventObserver = new EventObserver(9, this);
        viewModel2.openInteractiveServiceEventData.observe(g1Var2, eventObserver);
        // Product list updates go to ProductListUpdater rather than to one of the ProductLambda
        // actions used by the other observers.
        MutableLiveData<Object> productsLiveData = getViewModel().productsLiveData;
        g1 g1Var3 = k();
        ProductListUpdater productListAction = new ProductListUpdater(this);
        productsLiveData.observe(g1Var3, new CallbackObserver(productListAction, 7));
        MutableLiveData<Object> purchaseResultLiveData = getViewModel().purchaseResultLiveData;
        g1 g1Var4 = k();
        ProductLambda purchaseResultAction = new ProductLambda(this, 1);
        purchaseResultLiveData.observe(g1Var4, new CallbackObserver(purchaseResultAction, 8));
        MutableLiveData<Object> isPurchasingLiveData = getViewModel().isPurchasingLiveData;
        g1 g1Var5 = k();
        ProductLambda purchasingAction = new ProductLambda(this, 2);
        isPurchasingLiveData.observe(g1Var5, new CallbackObserver(purchasingAction, 9));
        MutableLiveData<Object> isRestoringLiveData = getViewModel().isRestoringLiveData;
        g1 g1Var6 = k();
        ProductLambda restoringAction = new ProductLambda(this, 3);
        isRestoringLiveData.observe(g1Var6, new CallbackObserver(restoringAction, 10));
    }

    @Override
    public final void s(Bundle bundle) {
        super.s(bundle);
        // The returned value is only checked here and then dropped.
        NullChecks.checkNotNullExpressionValue(com.bumptech.glide.b_2.f(this), "with(this)");
        // Products are requested before any view exists. A LiveData hands its latest value to each
        // observer that becomes active later, so values stored before C subscribes still reach it.
        getViewModel().loadProducts();
        // The adapter takes eleven callbacks, all bound to this fragment: a PurchaseClickAction,
        // one ProductLambda with id 4, and ProductMenuAction instances with ids 0 to 8. Their
        // position follows the adapter's parameter order, so reordering them changes which action
        // each callback slot runs.
        ProductAdapter2 productAdapter2 = new ProductAdapter2(new PurchaseClickAction(this), new ProductMenuAction(this, 2), new ProductMenuAction(this, 3), new ProductLambda(this, 4), new ProductMenuAction(this, 4), new ProductMenuAction(this, 5), new ProductMenuAction(this, 6), new ProductMenuAction(this, 7), new ProductMenuAction(this, 8), new ProductMenuAction(this, 0), new ProductMenuAction(this, 1));
        this.productListAdapter = productAdapter2;
    }

    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        NullChecks.checkNotNullParameter(inflater, "inflater");
        androidx.fragment.app.x_2 activity = e();
        // With attachToRoot false, the view is returned without being added to container.
        View root = inflater.cloneInContext(new ContextThemeWrapper(activity, R.style.Membership_AppTheme)).inflate(R.layout.fragment_product_for_interactive, container, false);
        // Screen height in pixels is read once and handed to the scroll listener; it is not
        // re-read afterwards.
        double displayHeight = root.getResources().getDisplayMetrics().heightPixels;
        // A single ChoiceFlag is created per inflated view and shared with the scroll listener.
        ChoiceFlag choiceFlag = new ChoiceFlag();
        View product_header = root.findViewById(R.id.product_header);
        NullChecks.checkNotNullExpressionValue(product_header, "findViewById(R.id.product_header)");
        // These casts require the views with these ids to be a ConstraintLayout, ImageView and
        // RecyclerView; any other type throws ClassCastException.
        this.headerLayout = (ConstraintLayout)product_header;
        View product_back = root.findViewById(R.id.product_back);
        NullChecks.checkNotNullExpressionValue(product_back, "findViewById(R.id.product_back)");
        this.backButton = (ImageView)product_back;
        View product_header_logo = root.findViewById(R.id.product_header_logo);
        NullChecks.checkNotNullExpressionValue(product_header_logo, "findViewById(R.id.product_header_logo)");
        this.headerLogo = (ImageView)product_header_logo;
        View product_list = root.findViewById(R.id.product_list);
        NullChecks.checkNotNullExpressionValue(product_list, "findViewById(R.id.product_list)");
        this.productListView = (RecyclerView)product_list;
        View product_network_error = root.findViewById(R.id.product_network_error);
        NullChecks.checkNotNullExpressionValue(product_network_error, "findViewById(R.id.product_network_error)");
        this.networkErrorView = product_network_error;
        View product_page_retry = root.findViewById(R.id.product_page_retry);
        NullChecks.checkNotNullExpressionValue(product_page_retry, "findViewById(R.id.product_page_retry)");
        this.pageRetryButton = product_page_retry;
        ImageView imageView = this.backButton;
        // backButton, productListView and pageRetryButton were assigned just above.
        // productListAdapter is set only in s, so calling t before s ends in its throw branch, and
        // throw null raises NullPointerException.
        if (imageView != null) {
            float val = 24.0F;
            // 24 dp converted to pixels is applied as the back button inset.
            FileHasher.applyInset(imageView, DisplayUtils.dpToPx(val));
            ImageView imageView2 = this.backButton;
            if (imageView2 != null) {
                // ActionClickListener gets id 0 on the back button and id 1 on the retry button
                // below.
                imageView2.setOnClickListener(new ActionClickListener(this, 0));
                FileHasher.applyInset(imageView2, DisplayUtils.dpToPx(val));
                RecyclerView recyclerView = this.productListView;
                if (recyclerView != null) {
                    ProductAdapter2 productAdapter2 = this.productListAdapter;
                    if (productAdapter2 != null) {
                        recyclerView.setAdapter(productAdapter2);
                        recyclerView.getContext();
                        // LinearLayoutManager defaults to vertical orientation, so products form a
                        // single vertical list.
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                        // The scroll listener receives the screen height, the list itself and the
                        // shared ChoiceFlag captured above.
                        recyclerView.addOnScrollListener(new ProductListScrollListener(this, displayHeight, recyclerView, choiceFlag));
                        View retryView = this.pageRetryButton;
                        if (retryView != null) {
                            retryView.setOnClickListener(new ActionClickListener(this, 1));
                            return root;
                        }
                        // The strings passed here are the names shown in the exception text, which
                        // differ from the field names.
                        NullChecks.throwUninitializedPropertyAccessException("btnPageRefresh");
                        throw null;
                    }
                    NullChecks.throwUninitializedPropertyAccessException("productListAdapter");
                    throw null;
                }
                NullChecks.throwUninitializedPropertyAccessException("productListView");
                throw null;
            }
            NullChecks.throwUninitializedPropertyAccessException("btnBack");
            throw null;
        }
        NullChecks.throwUninitializedPropertyAccessException("btnBack");
        throw null;
    }
}
