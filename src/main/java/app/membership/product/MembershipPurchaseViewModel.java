/*
 * Drives the interactive membership purchase screen. applyProductPage spreads a fetched
 * ProductPage.Interactive over navigation, button flags, the sorted product states and the
 * purchase list. selectBundle runs the ProductStateMapper on a tapped product and posts the
 * product to one of three LiveEvents. Network work is launched as coroutines in the view-model
 * scope, and isRestoring and isPurchasing are set to TRUE before their coroutines start.
 */
package app.membership.product;

import android.app.Activity;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kr.co.sysavan.pinkfongid.membership.data.Product;
import kr.co.sysavan.pinkfongid.membership.data.ProductKt;
import kr.co.sysavan.pinkfongid.membership.data.ProductPage;
import kr.co.sysavan.pinkfongid.membership.data.Result;
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest;

import app.auth.PidAuthManager;
import app.membership.IdleState;
import app.membership.ImpossibleState;
import app.membership.InteractiveProductState;
import app.membership.MembershipViewModel;
import app.membership.ProductStateMapper;
import app.membership.PurchasableState;
import app.membership.PurchaseState;
import app.membership.WarningState;
import app.membership2.MembershipApi;
import app.weblog.EventLogger;
import arrays.ArrayUtils;
import collections.EmptyReadOnlyList;
import collections.IterableConversions;
import collections.ListUtils;
import events.LiveEvent;
import checks.NullChecks;
import kotlin.Pair;
import launcher.CoroutineLauncher;
import lifecyclescope.ViewModelScopes;
import sorting.SortComparator;
import state.UiState;

/**
 * 아이템 구매 로직
 */
public final class MembershipPurchaseViewModel extends MembershipViewModel {
    /**
     * The same object handed to the superclass; here it answers isLoggedIn when product states are
     * built.
     */
    public final MembershipApi useCase2;
    /**
     * Consulted by selectBundle; the UiState it returns decides which event, if any, receives the
     * tapped product.
     */
    public final ProductStateMapper bundleResolver;
    public final CoroutineDispatcher ioDispatcher;
    // The purchasability outcome of a tapped product, and the hidden menu's settings.
    public final LiveEvent purchasableEvent = new LiveEvent();
    /**
     * Both receive the tapped product after updateStatus has stored the state's code: warningEvent
     * for a WarningState, unpurchasableEvent for an ImpossibleState.
     */
    public final LiveEvent warningEvent = new LiveEvent();
    public final LiveEvent unpurchasableEvent = new LiveEvent();
    public final app.membership.MembershipPreferences preferences = new app.membership.MembershipPreferences();
    /** The sign-in prompt after a subscription bought while signed out (MembershipPopupDialog). */
    public final MutableLiveData<Object> showSignInPopup = new MutableLiveData<>(Boolean.FALSE);
    /** The membership details popup's images (the page's). */
    public final MutableLiveData<Object> imageUrls = new MutableLiveData<>();

    /** Restore: the page is fetched again (with the owned items), then the outcome is told (applyProductPage). */
    public final void performAction() {
        // Set first, because applyProductPage skips its restore message unless this reads TRUE.
        this.isRestoring.setValue(Boolean.TRUE);
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, new RefreshCoroutine(this, null), 3);
    }

    /**
     * A null or empty list publishes EmptyReadOnlyList. Otherwise each item becomes an
     * InteractiveProductState that carries one isLoggedIn value, read once for the whole list.
     * Items must be Product.Interactive, since the loop casts them.
     */
    public final void updateBundleList(List productList) {

        MutableLiveData<Object> productsLive = this.products;
        Object states;
        if (productList != null && !productList.isEmpty()) {
            boolean isLoggedIn = this.useCase2.isLoggedIn();
            SortComparator comparator = new SortComparator(5);
            NullChecks.checkNotNullParameter(productList, "<this>");
            Iterable sorted;
            // A single item needs no sort and is copied as is. Longer lists are sorted on an array
            // copy, so the caller's list keeps its order.
            if (productList.size() <= 1) {
                sorted = IterableConversions.toList(productList);
            } else {
                Object[] elements = productList.toArray(new Object[0]);
                NullChecks.checkNotNullParameter(elements, "<this>");
                if (elements.length > 1) {
                    Arrays.sort(elements, comparator);
                }
                sorted = ArrayUtils.asList(elements);
            }

            ArrayList stateList = new ArrayList<>(ListUtils.sizeOrDefault(sorted));
            states = stateList;
            for (Product.Interactive item : (Iterable<Product.Interactive>) sorted) {
                stateList.add(new InteractiveProductState(item, isLoggedIn));
            }
        } else {
            states = EmptyReadOnlyList.INSTANCE;
        }

        productsLive.setValue(states);
    }


    /**
     * Publishes three values: pointBalance gets PidAuthManager.tokenExpiry, purchaseCount gets "1"
     * when any bought item has type "total-subs" or "subs", and cashAmount gets "1" when any
     * bought item has type "nc-item". Otherwise each flag gets "0", including for a null list. For
     * example, a bought "subs" item and an unbought "nc-item" give "1" and "0".
     */
    public final void updateButtonStates(List productList) {
        MutableLiveData<Object> signinLive = this.pointBalance;
        PidAuthManager pidAuthManager = PidAuthManager.instance;
        signinLive.setValue(PidAuthManager.tokenExpiry);

        MutableLiveData<Object> subscriptionLive = this.purchaseCount;
        Collection ncItems = null;
        Collection subscriptions;

        if (productList != null) {
            subscriptions = new ArrayList<>();
            Iterator iterator = productList.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                Product.Interactive item = (Product.Interactive) element;

                // 구매한 total-subs 또는 subs 상품인지 체크
                if (item.isPurchased() && (NullChecks.areEqual(item.getType(), "total-subs") || NullChecks.areEqual(item.getType(), "subs"))) {
                    subscriptions.add(element);
                }
            }
        } else {
            subscriptions = null;
        }

        boolean noSubscription = subscriptions == null || subscriptions.isEmpty();
        subscriptionLive.setValue(noSubscription ? "0" : "1");

        MutableLiveData<Object> ncItemLive = this.cashAmount;
        if (productList != null) {
            ncItems = new ArrayList<>();
            Iterator iterator = productList.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                Product.Interactive item = (Product.Interactive) element;

                // 구매한 nc-item 상품인지 체크
                if (item.isPurchased() && NullChecks.areEqual(item.getType(), "nc-item")) {
                    ncItems.add(element);
                }
            }
        }

        boolean noNcItem = ncItems == null || ncItems.isEmpty();
        ncItemLive.setValue(noNcItem ? "0" : "1");
    }

    public static final void applyProductPage(MembershipPurchaseViewModel viewModel, Result.Success result) {
        viewModel.getClass();
        // The result must wrap a ProductPage.Interactive; anything else throws
        // IllegalArgumentException before any LiveData changes.
        if (!(result.getData() instanceof ProductPage.Interactive)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        viewModel.navigation.setValue(((ProductPage.Interactive) result.getData()).getNavigation());

        // updateBundleList must run before products is read below, because that read returns the
        // sorted states it just set; MutableLiveData.setValue updates the value at once.
        viewModel.updateButtonStates(((ProductPage.Interactive) result.getData()).getProducts());
        viewModel.updateBundleList(((ProductPage.Interactive) result.getData()).getProducts());

        List purchaseList = ((ProductPage.Interactive) result.getData()).getPurchaseList();
        // A null purchase list is published as an empty list, never as null.
        List purchases = purchaseList == null ? EmptyReadOnlyList.INSTANCE : purchaseList;
        viewModel.purchaseResult.setValue(purchases);

        // Unwraps each state's product again so the list can be checked for another PID's total
        // subscription. stateProducts stays null only if products holds null.
        Iterable states = (List) viewModel.products.getValue();
        ArrayList stateProducts;
        if (states != null) {
            stateProducts = new ArrayList<>(ListUtils.sizeOrDefault(states));
            for (PurchaseState state : (Iterable<PurchaseState>) states) {
                stateProducts.add(((InteractiveProductState) state).product);
            }
        } else {
            stateProducts = null;
        }

        // Told for a restore only: a failed one (the state the page came with) shows its failure.
        if (!Boolean.TRUE.equals(viewModel.isRestoring.getValue())) {
            return;
        }
        // A non-null recoveredState takes precedence over the success message and goes to
        // showErrorEvent.
        if (result.recoveredState() != null) {
            viewModel.showErrorEvent.setValue(result.recoveredState());
            return;
        }
        // For example, a page whose products include another PID's total subscription gives
        // require_login_when_has_total_subs instead of restore_all_success.
        Integer message = ProductKt.hasTotalSubsByOtherPid(stateProducts) ? kr.co.sysavan.ssgamelib.R.string.require_login_when_has_total_subs
                : kr.co.sysavan.ssgamelib.R.string.restore_all_success;
        viewModel.openRestoreEvent.setValue(message);
    }

    /**
     * Only productId is checked for null; the other values, including tokenExpiry, go into the six
     * event pairs as given.
     */
    public static void logCompletedPurchase(final String purchased, final String subscribed, final String productId, final String inappId, final String purchaseType) {
        NullChecks.checkNotNullParameter(productId, "productId");
        final EventLogger logger = EventLogger.INSTANCE;
        final Pair[] eventParams = new Pair[6];
        final PidAuthManager instance = PidAuthManager.instance;
        eventParams[0] = new Pair("signin", PidAuthManager.tokenExpiry);
        eventParams[1] = new Pair("purchased", purchased);
        eventParams[2] = new Pair("subscribed", subscribed);
        eventParams[3] = new Pair("product_id", productId);
        eventParams[4] = new Pair("inapp_id", inappId);
        eventParams[5] = new Pair("purchase_type", purchaseType);
        logger.logEvent("completed_purchase", eventParams);
    }

    @Override
    public final void startPurchaseFlow(Activity activity, int productIndex) {
        NullChecks.checkNotNullParameter(activity, "activity");
        // Returns at once; the launched coroutine receives the activity and productIndex.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, new LoginCoroutine(this, activity, productIndex, null), 3);
    }


    @Override
    public final void requestPurchase(PurchaseRequest request) {
        NullChecks.checkNotNullParameter(request, "request");
        Boolean purchasing = Boolean.TRUE;
        // Set on the calling thread before the launch, so the flag is already TRUE when the
        // coroutine begins.
        this.isPurchasing.setValue(purchasing);
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, new PurchaseResultCoroutine(this, request, null), 3);

    }


    @Override
    public final void refresh() {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, new RefreshCoroutine(this, null), 3);
    }


    public final void loadProducts() {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, new LoadProductsCoroutine(this, null), 3);
    }

    @Override
    public final void setSelectedTab(int index) {
        // Accepts 1 and above; 0 or a negative index throws before any coroutine starts.
        boolean it = index > 0;

        if (it) {
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, new SelectTabCoroutine(this, index, null), 3);
        } else {
            String message = "value must be greater than 1.";
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * An empty bundleList posts membership_item_unavailable to openRestoreEvent without consulting
     * the mapper. Otherwise the states are unwrapped, so the mapper receives Product.Interactive
     * items rather than states.
     */
    public final void selectBundle(PurchaseState bundle, List bundleList) {
        NullChecks.checkNotNullParameter(bundle, "bundle");
        NullChecks.checkNotNullParameter(bundleList, "bundleList");
        boolean empty = bundleList.isEmpty();
        Integer unavailableMessage = kr.co.sysavan.ssgamelib.R.string.membership_item_unavailable;
        LiveEvent messages = this.openRestoreEvent;
        if (empty) {
            messages.setValue(unavailableMessage);
            return;
        }

        ArrayList bundleProducts = new ArrayList<>(ListUtils.sizeOrDefault(bundleList));
        Iterator iterator = bundleList.iterator();
        while (iterator.hasNext()) {
            bundleProducts.add(((InteractiveProductState) (PurchaseState) iterator.next()).product);
        }

        UiState state = this.bundleResolver.map(bundle, bundleProducts);
        Product.Interactive product;
        LiveEvent target;
        // PurchasableState posts the product unchanged, while WarningState and ImpossibleState
        // first write their status into it. IdleState falls back to the unavailable message, and
        // any other state posts nothing. For example, an ImpossibleState holding
        // AlreadyPurchased's code updates the product's status and posts the product to
        // unpurchasableEvent.
        if (state instanceof PurchasableState) {
            product = ((InteractiveProductState) bundle).product;
            target = this.purchasableEvent;
        } else if (state instanceof WarningState) {
            InteractiveProductState selected = (InteractiveProductState) bundle;
            String message = ((WarningState) state).status;
            product = selected.product;
            product.updateStatus(message);
            target = this.warningEvent;
        } else {
            if (!(state instanceof ImpossibleState)) {
                if (state instanceof IdleState) {
                    messages.setValue(unavailableMessage);
                }
                return;
            }
            InteractiveProductState selected = (InteractiveProductState) bundle;
            String message = ((ImpossibleState) state).status;
            product = selected.product;
            product.updateStatus(message);
            target = this.unpurchasableEvent;
        }

        target.setValue(product);
    }


    public MembershipPurchaseViewModel(MembershipApi useCase, ProductStateMapper bundleResolver) {
        super(useCase);
        // Read here rather than passed in, so every instance uses Dispatchers.getIO().
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        NullChecks.checkNotNullParameter(useCase, "useCase");
        NullChecks.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.useCase2 = useCase;
        this.bundleResolver = bundleResolver;
        this.ioDispatcher = ioDispatcher;
    }
}
