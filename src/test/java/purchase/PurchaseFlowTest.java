/*
 * Robolectric tests that fire MembershipPurchaseViewModel's LiveData events and check what
 * PurchaseUiController shows on a real FragmentActivity: toasts, AlertDialogs and a sign-in
 * activity started for a result. setUp wires one chain per test, with a MockWebServer as the
 * membership server and a PlayStoreBillingClient as Play billing, both behind the PurchaseSyncer
 * that the view model's InteractiveUseCase uses. A purchase ends cancelled unless a test first
 * calls store.setNextPurchase. Each server call takes the next enqueued response in order, so
 * tests enqueue their answers before firing the event that causes the calls.
 */
package purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.di.RepositoryProvider;
import membership.MembershipServer;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import app.membership.product.InteractivePurchaseResolver;
import app.membership.product.InteractiveUseCase;
import app.membership.product.MembershipPurchaseViewModel;
import app.membership.sync.PurchaseSyncer;
import billing.BillingRepository;
import com.android.billingclient.api.BillingClient;
import java.util.List;
import kr.co.sysavan.pinkfongid.membership.data.Product;
import kr.co.sysavan.pinkfongid.membership.data.State;
import kr.co.sysavan.pinkfongid.membership_google.BillingClientLifecycle;
import kr.co.sysavan.sscore.CoreStartupTest;
import kr.co.sysavan.ssgamelib.R;
import net.openid.appauth.AuthState;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import playstore.PlayStoreBillingClient;
import purchaseflow.PurchaseUiController;

import static org.robolectric.Shadows.shadowOf;

/** The store's purchase flow: a product the rules allow is bought; the outcome shows as the code gives it. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {
    /**
     * JUnit makes a new instance, and so a new server, for each test; setUp starts it and tearDown
     * shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    private PlayStoreBillingClient store;
    private MembershipPurchaseViewModel viewModel;
    private FragmentActivity activity;
    private PurchaseUiController purchases;

    @Before
    public void setUp() throws Exception {
        server.start();
        kr.co.sysavan.sscore.AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        app.auth.PidAuthManager.authState.set(new AuthState());
        // Runs before the syncer below is built from the membership repository.
        MembershipServer.point(server);
        // store is only assigned inside this factory lambda, so the next line relies on the
        // BillingClientLifecycle constructor having called it; otherwise store would still be null
        // there.
        BillingClientLifecycle billing = new BillingClientLifecycle(RuntimeEnvironment.getApplication(), listener -> store = new PlayStoreBillingClient(listener));
        // The price is given twice: "39,000" as the shown text and 39000000000 micros, that is
        // 39,000 × 1,000,000.
        store.addProduct("year", BillingClient.SkuType.SUBS, "39,000", 39000000000L);
        PurchaseSyncer sync = MembershipServer.syncer(RepositoryProvider.provideMembership(RuntimeEnvironment.getApplication()),
                new PurchaseRepository(new BillingRepository(billing)));
        viewModel = new MembershipPurchaseViewModel(new InteractiveUseCase(sync, "interactive"), new InteractivePurchaseResolver());
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        activity = controller.get();
        // Set before setup() creates the activity, because the androidx AlertDialogs the
        // controller shows need an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        controller.setup();
        // Built only after the activity is set up, and given the view model whose events each test
        // sets.
        purchases = new PurchaseUiController(activity, viewModel);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Store id "year" is the sku added to the store in setUp.
     */
    private static Product.Interactive year() {
        return new Product.Interactive("p1", "Total", "year", null);
    }

    /**
     * Null until the view model sets a product list; the cast is unchecked.
     */
    private List<?> products() {
        return (List<?>) viewModel.productsLiveData.getValue();
    }

    @Test
    public void unpaidPurchaseShowsNothingAndAPaidOneIsAcknowledgedRegisteredAndShownOwned() throws Exception {
        // No next purchase is set yet, so the store's flow ends with USER_CANCELED.
        viewModel.purchasableEvent.setValue(year());
        CoreStartupTest.await(() -> Boolean.FALSE.equals(viewModel.isPurchasingLiveData.getValue()));
        // Runs what was posted to the main thread, so any toast or dialog caused by the cancel
        // would already exist for the asserts below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // The cancelled purchase made no server request.
        assertEquals(0, server.getRequestCount());

        store.setNextPurchase("year", "t-1", "GPA.1");
        // The first response answers the receipt sync checked below and the second is the product
        // page, now with the product owned; MockWebServer serves them in this order.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"items\":[{\"productId\":\"p1\",\"storeId\":\"year\"}],\"version\":1,\"token\":\"tok\"}"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"products\":[{\"productId\":\"p1\",\"title\":\"Total\",\"storeId\":\"year\",\"type\":\"total-subs\",\"purchaseType\":\"subscription\",\"purchased\":true,\"owned\":true}]}"));
        viewModel.purchasableEvent.setValue(year());
        // Waits until the page with the owned product reaches productsLiveData.
        CoreStartupTest.await(() -> products() != null && !products().isEmpty());

        assertTrue(((app.membership.InteractiveProductState) products().get(0)).product.isOwned());
        // Only the new token was acknowledged, and only once.
        assertEquals(java.util.Collections.singletonList("t-1"), store.getAcknowledged());
        // takeRequest gives the earliest recorded request, which is the receipt sync.
        assertEquals("/receipts/sync", server.takeRequest().getPath());
        assertEquals(Boolean.TRUE, viewModel.showSignInPopup.getValue());
    }

    @Test
    public void failedCallsShowTheirToastOrDialog() {
        viewModel.showErrorEvent.setValue(State.GoogleBillingUnavailable);
        assertEquals(activity.getString(R.string.membership_googleplay_disconnected), ShadowToast.getTextOfLatestToast());
        viewModel.showErrorEvent.setValue(State.PurchaseUserCanceled);
        // Still one: PurchaseUserCanceled added no toast after the one for
        // GoogleBillingUnavailable.
        assertEquals(1, ShadowToast.shownToastCount());

        viewModel.showErrorEvent.setValue(State.ServerError);
        // The looper is idled before the dialog is looked up, so that tasks posted to the main
        // thread have run.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.membership_unknown_error), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // After the click and a further idle, the dialog must no longer be showing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void productOwnedByAnotherAccountGetsItsDialog() {
        Product.Interactive product = year();
        // The status is set before the event fires, and the dialog's message is chosen from it.
        product.updateStatus(Product.Interactive.UnPurchasableStatus.SubscribedTotalSubsByOtherPid.getCode());
        viewModel.unpurchasableEvent.setValue(product);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.subscribed_subs_by_other_pid), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * The product requires sign-in. The dialog's positive button starts an activity for a result
     * with request code 8224, and feeding that same code back with RESULT_OK resumes the purchase,
     * this time with a paid purchase set on the store.
     */
    @Test
    public void aPurchaseKeptThroughSignInResumesAfterIt() throws Exception {
        app.auth.PidAuthManager.INSTANCE.setConfig(new app.auth.PidConfig(RuntimeEnvironment.getApplication(), server.url("/").toString()));
        Product.Interactive product = year();
        product.updateStatus(Product.Interactive.UnPurchasableStatus.SubscribedTotalSubsByCurrentPidAndRequireLogin.getCode());
        viewModel.unpurchasableEvent.setValue(product);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CoreStartupTest.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // getNextStartedActivityForResult also takes away the intent that peek only looked at.
        assertEquals(8224, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        String page = "{\"products\":[{\"productId\":\"p1\",\"title\":\"Total\",\"storeId\":\"year\",\"type\":\"subs\",\"purchaseType\":\"subscription\",\"purchaseInfo\":{}}]}";
        String owned = "{\"items\":[],\"version\":1,\"token\":\"tok\"}";
        // Two owned/page pairs, served in this order; the await below expects all four to be used.
        for (String body : new String[] {owned, page, owned, page}) {
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(body));
        }
        store.setNextPurchase("year", "t-9", "GPA.9");
        // Fed straight to the controller's handler, with the same request code and an empty
        // Intent, as the finished sign-in.
        purchases.handler.onActivityResult(activity, 8224, android.app.Activity.RESULT_OK, new android.content.Intent());
        // The whole flow ends (receipt and page) before the server goes, so nothing of it reaches the next test.
        CoreStartupTest.await(() -> server.getRequestCount() == 4 && Boolean.FALSE.equals(viewModel.isPurchasingLiveData.getValue()));

        assertEquals(java.util.Collections.singletonList("t-9"), store.getAcknowledged());
    }
}
