/*
 * Exercises the membership data layer against a local MockWebServer: MembershipServer.point
 * repoints the membership and product API services at it, RepositoryProvider supplies the
 * membership repository, and MembershipServer.syncer joins it with the remote product repository,
 * a PurchaseRepository over the in-test store and PID user 42. The repository and syncer calls are
 * Kotlin suspend functions, so each goes through run, which blocks until the Result is back. Each
 * test enqueues its replies in the order the calls consume them, then checks the Result, the
 * recorded requests and the repository's cache.
 */
package membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.di.RepositoryProvider;
import app.membership.sync.PurchaseSyncer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kr.co.sysavan.pinkfongid.membership.data.Headers;
import kr.co.sysavan.pinkfongid.membership.data.OwnedItem;
import kr.co.sysavan.pinkfongid.membership.data.ProductDetail;
import kr.co.sysavan.pinkfongid.membership.data.ProductPage;
import kr.co.sysavan.pinkfongid.membership.data.Product;
import kr.co.sysavan.pinkfongid.membership.data.Result;
import kr.co.sysavan.pinkfongid.membership.data.State;
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams;
import kr.co.sysavan.pinkfongid.membership.data.request.ProductDetailRequest;
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.OwnedItemRequest;
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.ReceiptRequest;
import kr.co.sysavan.pinkfongid.membership.data.source.remote.market.MarketRemote;
import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import purchase.PurchaseRepository;

@RunWith(RobolectricTestRunner.class)
public class MembershipDataTest {
    private final MockWebServer server = new MockWebServer();
    private MembershipRepository membership;
    private PurchaseSyncer syncer;
    /**
     * The last request the store was asked for details with; stays null while the store is never
     * asked.
     */
    private ProductDetailRequest detailRequest;

    /** A store that knows one Google product's details and nothing else. */
    private final MarketRemote market = new MarketRemote() {
        // The purchase calls answer UnknownError; only product details succeed.
        @Override public Object queryPurchase(Continuation<? super Result<?>> c) { return Result.error(State.UnknownError); }
        @Override public Object purchaseInApp(PurchaseParams p, Continuation<? super Result<?>> c) { return Result.error(State.UnknownError); }
        @Override public Object purchaseSubscription(PurchaseParams p, Continuation<? super Result<?>> c) { return Result.error(State.UnknownError); }
        @Override public Object fetchProductDetails(ProductDetailRequest request, Continuation<? super Result<?>> c) {
            detailRequest = request;
            // One Google detail whose price text is 39,000; a product with store id year gets it,
            // while year-old gets none, as the page test shows.
            return Result.success(Collections.singletonList(new ProductDetail.Google("year", "39,000", 39000000000L, "P1Y")));
        }
    };

    @Before
    public void setUp() throws Exception {
        // The server starts before point reads its URL into the Retrofit services.
        server.start();
        MembershipServer.point(server);
        Headers.commonHeaders().put("pfm-os", "android");
        membership = RepositoryProvider.provideMembership(RuntimeEnvironment.getApplication());
        syncer = MembershipServer.syncer(membership, new PurchaseRepository(market));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Object run(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        // Java can't call a suspend function directly, so call gets the runBlocking coroutine's
        // continuation; runBlocking blocks this thread until the call completes and returns its
        // value.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((Continuation<Object>) c));
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static ReceiptRequest receipts(String... ids) {
        ReceiptRequest.Receipt[] list = new ReceiptRequest.Receipt[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Receipt i gets id ids[i], store id year and token t- plus the id, so receipts("a1")
            // holds (a1, year, t-a1).
            list[i] = new ReceiptRequest.Receipt(ids[i], "year", "t-" + ids[i]);
        }
        return new ReceiptRequest(new ReceiptRequest.Payload("key", new ReceiptRequest.Purchases(Arrays.asList(list))), true);
    }

    private static Result.Success<List<OwnedItem>> owned(String productId, String storeId, State state) {
        return new Result.Success<>(Collections.singletonList(new OwnedItem(productId, storeId, null)), state);
    }

    @Test
    public void productPageLoadsWithStoreDetails() throws Exception {
        server.enqueue(json("{\"products\":[{\"productId\":\"p1\",\"title\":\"Total\",\"storeId\":\"year\",\"originalStoreId\":\"year-old\"}]}"));

        // fetchProductPage asks the server for the page, then the store for details of its store
        // ids.
        Result.Success<?> result = (Result.Success<?>) run(c -> syncer.fetchProductPage("interactive", c));

        List<Product.Interactive> products = ((ProductPage.Interactive) result.getValue()).getProducts();
        assertEquals(1, products.size());
        assertEquals("Total", products.get(0).title());
        assertEquals("39,000", products.get(0).currentDetail().text());
        // year-old has no detail in the store, so originalDetail is null.
        assertNull(products.get(0).originalDetail());
        // Both storeId and originalStoreId are sent to the store, in that order.
        assertEquals(Arrays.asList("year", "year-old"), detailRequest.getStoreIds());
        RecordedRequest request = server.takeRequest();
        assertEquals("/products/interactive?refresh=true", request.getPath());
        assertEquals("android", request.getHeader("pfm-os"));
    }

    @Test
    public void ownedItemsLoadAndComeFromTheCacheWhenTheServerFails() throws Exception {
        // The null entry in the list is dropped: the loaded result holds only p1.
        server.enqueue(json("{\"items\":[{\"productId\":\"p1\",\"storeId\":\"year\"},null],\"version\":3}"));
        server.enqueue(new MockResponse().setResponseCode(500));

        Object loaded = run(c -> membership.fetchOwnedItems(new OwnedItemRequest("key"), c));
        // The second call gets the 500 and answers with the items cached by the first, marked
        // ServerError instead of Ok.
        Object fallback = run(c -> membership.fetchOwnedItems(new OwnedItemRequest("key"), c));

        assertEquals(owned("p1", "year", State.Ok), loaded);
        assertEquals(owned("p1", "year", State.ServerError), fallback);
        // The OwnedItemRequest's key goes out as the pfm-token header.
        assertEquals("key", server.takeRequest().getHeader("pfm-token"));
    }

    @Test
    public void serverErrorsComeBackAsErrorsWhenNothingIsCached() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(401));

        // Nothing cached: a 500 maps to ServerError, a 401 to HttpRequestUnauthorized, and a
        // failed page never reaches the store.
        assertEquals(new Result.Error(State.ServerError), run(c -> syncer.fetchProductPage("interactive", c)));
        assertEquals(new Result.Error(State.HttpRequestUnauthorized), run(c -> membership.fetchOwnedItems(new OwnedItemRequest("key"), c)));
        assertNull(detailRequest);
    }

    @Test
    public void receiptIsRegisteredThenSkippedWhileItsHashIsUnchanged() throws Exception {
        server.enqueue(json("{\"items\":[{\"productId\":\"p1\",\"storeId\":\"year\"}],\"version\":1,\"token\":\"tok\",\"hasHash\":true}"));
        server.enqueue(json("{\"items\":[{\"productId\":\"p2\",\"storeId\":\"month\"}],\"version\":2,\"token\":\"tok2\",\"hasHash\":true}"));

        Object registered = run(c -> syncer.syncReceipts(receipts("b2", "a1"), c));
        // Same receipts as before in another order: no request is sent and the first result comes
        // back, so the order doesn't change the hash.
        Object skipped = run(c -> syncer.syncReceipts(receipts("a1", "b2"), c));
        // c3 changes the set of receipts, so the second reply is used.
        Object changed = run(c -> syncer.syncReceipts(receipts("a1", "c3"), c));

        assertEquals(owned("p1", "year", State.Ok), registered);
        assertEquals(registered, skipped);
        assertEquals(owned("p2", "month", State.Ok), changed);
        // Three syncs, two requests: only the first and third reached the server.
        assertEquals(2, server.getRequestCount());
        // The cache key is the token of the last reply, tok2.
        assertEquals("tok2", membership.getCacheKey());
    }

    @Test
    public void deletingOwnedItemsCallsTheServerAndEmptiesTheCache() throws Exception {
        // Seeds the cache: the token becomes the DELETE's pfm-token header, and the item must be
        // gone after.
        membership.getCache().setToken("tok");
        membership.getCache().setItems(Collections.singletonList(new OwnedItem("p1", "year", null)));
        server.enqueue(new MockResponse().setResponseCode(200));

        Object result = run(c -> syncer.reload(c));

        assertEquals(new Result.Success<>(Unit.INSTANCE, State.Ok), result);
        assertNull(membership.getCache().getItems());
        RecordedRequest request = server.takeRequest();
        assertEquals("DELETE", request.getMethod());
        // pid=42 comes from the PID user that MembershipServer.syncer gives the syncer.
        assertEquals("/owned-items?pid=42", request.getPath());
        assertEquals("tok", request.getHeader("pfm-token"));
    }
}
