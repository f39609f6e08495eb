/*
 * Robolectric tests of the purchase and restore path without UI, calling InteractiveUseCase and
 * PurchaseRepository directly over the same PlayStoreBillingClient and MockWebServer wiring the
 * flow test uses. Their Kotlin suspend functions are called from Java through run(), which blocks
 * until each returns its Result. The tests then read the store's acknowledged tokens and the
 * recorded requests, in order, to see which receipts reached the server and what their bodies
 * held.
 */
package purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di.RepositoryProvider;
import membership.MembershipServer;
import android.app.Activity;
import app.membership.product.InteractiveUseCase;
import app.membership.sync.PurchaseSyncer;
import billing.BillingRepository;
import com.android.billingclient.api.BillingClient;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kr.co.sysavan.pinkfongid.membership.data.OwnedItem;
import kr.co.sysavan.pinkfongid.membership.data.Product;
import kr.co.sysavan.pinkfongid.membership.data.ProductPage;
import kr.co.sysavan.pinkfongid.membership.data.Result;
import kr.co.sysavan.pinkfongid.membership.data.State;
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams;
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest;
import kr.co.sysavan.pinkfongid.membership_google.BillingClientLifecycle;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import playstore.PlayStoreBillingClient;

/** A purchase or restore goes through Play (the stand-in), its receipt to the local membership server, then the page. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseToServerTest {
    /**
     * The page carries no price, so the "39,000" that title() reads comes from the store details
     * added in setUp.
     */
    private static final String PAGE = "{\"products\":[{\"productId\":\"p1\",\"title\":\"Total\",\"storeId\":\"year\"}]}";
    private static final String OWNED = "{\"items\":[{\"productId\":\"p1\",\"storeId\":\"year\"}],\"version\":1,\"token\":\"tok\",\"hasHash\":true}";
    private final MockWebServer server = new MockWebServer();
    private PlayStoreBillingClient store;
    private PurchaseRepository purchases;
    private InteractiveUseCase useCase;
    /**
     * Built per test instance before setUp runs; the purchase requests pass it as their activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() throws Exception {
        server.start();
        MembershipServer.point(server);
        BillingClientLifecycle billing = new BillingClientLifecycle(RuntimeEnvironment.getApplication(), listener -> store = new PlayStoreBillingClient(listener));
        store.addProduct("year", BillingClient.SkuType.SUBS, "39,000", 39000000000L);
        purchases = new PurchaseRepository(new BillingRepository(billing));
        PurchaseSyncer sync = MembershipServer.syncer(RepositoryProvider.provideMembership(RuntimeEnvironment.getApplication()), purchases);
        useCase = new InteractiveUseCase(sync, "interactive");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * From Java, a Kotlin suspend function takes a Continuation as its last argument. runBlocking
     * hands its block one, c, and blocks this thread until the call completes through it, then
     * returns that value. The cast to Continuation<Object> is unchecked.
     */
    private static Object run(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((Continuation<Object>) c));
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Expects a Result.Success holding a ProductPage.Interactive; an error result fails here with
     * a ClassCastException. For example, title "Total" and detail text "39,000" give "Total
     * 39,000".
     */
    private static String title(Object page) {
        List<Product.Interactive> products = ((ProductPage.Interactive) ((Result.Success<?>) page).getValue()).getProducts();
        return products.get(0).title() + " " + products.get(0).currentDetail().text();
    }

    @Test
    public void unpaidPurchaseEndsCancelledAndAPaidOneIsAcknowledgedRegisteredAndTheNewPageComes() throws Exception {
        PurchaseRequest request = new PurchaseRequest.Google.Subs(activity, "year", null, 0);
        // With no next purchase the flow is cancelled, and the use case returns this error before
        // any server call.
        assertEquals(new Result.Error(State.PurchaseUserCanceled), run(c -> useCase.requestPurchase(request, c)));
        assertEquals(0, server.getRequestCount());

        store.setNextPurchase("year", "t-1", "GPA.1");
        // OWNED answers the receipt sync and PAGE answers the page fetch, in this order.
        server.enqueue(json(OWNED));
        server.enqueue(json(PAGE));
        Object page = run(c -> useCase.requestPurchase(request, c));

        assertEquals("Total 39,000", title(page));
        assertEquals(Collections.singletonList("t-1"), store.getAcknowledged());
        RecordedRequest receipt = server.takeRequest();
        assertEquals("/receipts/sync", receipt.getPath());
        String body = receipt.getBody().readUtf8();
        // The body holds the order id set above as "id" and the token as "purchaseToken"; on
        // failure the body is printed as the message.
        assertTrue(body, body.contains("\"id\":\"GPA.1\"") && body.contains("\"purchaseToken\":\"t-1\""));
        assertTrue(server.takeRequest().getPath().startsWith("/products/interactive"));
    }

    @Test
    public void restoreRegistersTheStoresPurchasesThenTheUnchangedOnesAreNotSentAgain() throws Exception {
        // The purchase goes straight through the repository before any response is enqueued; the
        // final count of three shows it sent nothing to the server.
        store.setNextPurchase("year", "t-2", "GPA.2");
        run(c -> purchases.purchase(new PurchaseParams.Google.Subs(activity, "year", null), c));
        server.enqueue(json(OWNED));
        server.enqueue(json(PAGE));
        server.enqueue(json(PAGE));

        // The first fetch registers the store's purchase at /receipts and then gets the page; the
        // second gets only the page.
        assertEquals("Total 39,000", title(run(c -> useCase.fetchStatus(c))));
        assertEquals("Total 39,000", title(run(c -> useCase.fetchStatus(c))));

        RecordedRequest receipt = server.takeRequest();
        assertEquals("/receipts", receipt.getPath());
        assertTrue(receipt.getBody().readUtf8().contains("\"purchaseToken\":\"t-2\""));
        assertTrue(server.takeRequest().getPath().startsWith("/products/interactive"));
        assertTrue(server.takeRequest().getPath().startsWith("/products/interactive"));
        // Three requests for three responses means the unchanged purchase was not sent a second
        // time.
        assertEquals(3, server.getRequestCount());
    }
}
