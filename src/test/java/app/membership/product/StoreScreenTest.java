/*
 * Runs the membership store end to end under Robolectric, with a MockWebServer answering product
 * pages and receipts. Before each test, setUp points SdkState at that server and installs a store
 * whose market is the anonymous MarketRemote; playStore replaces that store when a test needs the
 * billing client path instead. openStore starts the store from GameActivity, and rows waits until
 * the page list has laid out all five rows, so view lookups come after it. tearDown shuts the
 * server down after every test.
 */
package app.membership.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.di.RepositoryProvider;
import membership.MembershipServer;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bravarel.BravaRelDialog;
import billing.BillingRepository;
import com.android.billingclient.api.BillingClient;
import java.util.concurrent.atomic.AtomicInteger;
import kr.co.sysavan.pinkfongid.membership_google.BillingClientLifecycle;
import org.robolectric.shadows.ShadowActivity;
import playstore.PlayStoreBillingClient;
import app.membership.ImpossibleState;
import app.membership.InteractiveProductState;
import app.membership.sync.PurchaseSyncer;
import com.google.gson.Gson;
import kotlin.coroutines.Continuation;
import kr.co.sysavan.cocos2dx.common.MembershipProxy;
import kr.co.sysavan.hangulganada.GameActivity;
import kr.co.sysavan.pinkfongid.membership.data.IAPReceiptData;
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipts;
import kr.co.sysavan.pinkfongid.membership.data.Product;
import kr.co.sysavan.pinkfongid.membership.data.ProductDetail;
import kr.co.sysavan.pinkfongid.membership.data.Result;
import kr.co.sysavan.pinkfongid.membership.data.State;
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams;
import kr.co.sysavan.pinkfongid.membership.data.request.ProductDetailRequest;
import kr.co.sysavan.pinkfongid.membership.data.source.remote.market.MarketRemote;
import kr.co.sysavan.pinkfongid.membership.ui.interactive.ProductActivity;
import kr.co.sysavan.sscore.CoreStartupTest;
import kr.co.sysavan.sscore.NetworkState;
import kr.co.sysavan.sscore.SdkState;
import kr.co.sysavan.ssgamelib.R;
import membership.MembershipRepository;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import purchase.PurchaseRepository;

/** The membership store as the game opens it, over the product server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class StoreScreenTest {
    /**
     * TOTAL is left without its closing brace so that callers can append fields such as purchased
     * or boundToCurrentPid and then close it. Its storeId year and originalStoreId year-old are
     * two of the ids fetchProductDetails prices.
     */
    private static final String TOTAL = "{\"productId\":\"total-subs\",\"title\":\"All access\",\"storeId\":\"year\",\"originalStoreId\":\"year-old\","
            + "\"type\":\"total-subs\",\"purchaseType\":\"subscription\",\"purchaseInfo\":{},\"order\":1,\"sticker\":\"best\"";
    /**
     * Also left unclosed for appended fields; its store id pack is the text the hidden menu's item
     * row shows.
     */
    private static final String PACK = "{\"productId\":\"nc-item\",\"title\":\"Song pack\",\"storeId\":\"pack\",\"originalStoreId\":\"pack-old\","
            + "\"type\":\"nc-item\",\"purchaseInfo\":{},\"order\":2,\"listed\":true,\"inApp\":{\"id\":\"pack\"}";
    /**
     * PAGE lists PACK before TOTAL, yet the first test finds the total card at position 0, in line
     * with their order values 1 and 2. Its one notice fills the notice row, and its two image urls
     * give the details popup its two indicators.
     */
    public static final String PAGE = "{\"products\":[" + PACK + "}," + TOTAL + "}],"
            + "\"purchaseList\":[{\"id\":7,\"title\":\"Notice A\",\"description\":\"About A\"}],"
            + "\"imageUrls\":[{\"url\":\"http://localhost/a.png\"},{\"url\":\"http://localhost/b.png\"}]}";

    /**
     * JUnit makes a new instance per test, so each test gets its own server, started in setUp and
     * shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Counts the product page requests that playStore's dispatcher answers; the sign-in test uses
     * it to wait for exactly one reload.
     */
    private final AtomicInteger pages = new AtomicInteger();

    /** What the market answers for its owned purchases (a restore): at first it can't answer. */
    private Result<?> owned = Result.error(State.GoogleBillingUnavailable);
    /** The store ids of the in-app products the market was asked to sell. */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    /** The market: details of the page's store products (no purchase is made here). */
    private final MarketRemote market = new MarketRemote() {
        // Reads the owned field on each call, so the restore test can change the answer between
        // two taps.
        @Override public Object queryPurchase(Continuation<? super Result<?>> c) { return owned; }
        // Records which store id was asked for, then answers user-canceled, so a test can see the
        // purchase was attempted without anything being bought.
        @Override public Object purchaseInApp(PurchaseParams p, Continuation<? super Result<?>> c) {
            asked.add(p.getStoreId());
            return Result.error(State.PurchaseUserCanceled);
        }
        // Subscriptions through this market always fail with UnknownError.
        @Override public Object purchaseSubscription(PurchaseParams p, Continuation<? super Result<?>> c) { return Result.error(State.UnknownError); }
        // Prices come as display text and micros. Pack at 3,000 against pack-old at 4,000 is the
        // 25% OFF the first test checks, since (4000 − 3000) / 4000 = 0.25. The total card still
        // shows no ratio, despite year at 39,000 against year-old at 52,000.
        @Override public Object fetchProductDetails(ProductDetailRequest request, Continuation<? super Result<?>> c) {
            return Result.success(Arrays.asList(
                    new ProductDetail.Google("year", "39,000", 39000000000L, "P1Y"),
                    new ProductDetail.Google("year-old", "52,000", 52000000000L, "P1Y"),
                    new ProductDetail.Google("pack", "3,000", 3000000000L, null),
                    new ProductDetail.Google("pack-old", "4,000", 4000000000L, null)));
        }
    };

    @Before
    public void setUp() throws Exception {
        // The server is started before MembershipServer.point hands it to SdkState.setConfig.
        server.start();
        SdkState.setConfig(MembershipServer.point(server));
        MembershipRepository membership = RepositoryProvider.provideMembership(RuntimeEnvironment.getApplication());
        // The syncer joins the membership repository with a PurchaseRepository over the anonymous
        // market. The use case type interactive matches the page path the first test expects,
        // /products/interactive.
        PurchaseSyncer syncer = MembershipServer.syncer(membership, new PurchaseRepository(market));
        SdkState.setStore(new app.membership.MembershipHelper(new InteractiveUseCase(syncer, "interactive"), membership));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Every body the server returns goes through here, labelled as JSON.
     */
    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** The game opens the store; the store's activity is built from the intent the game started. */
    public static ProductActivity openStore() {
        // the player has granted the permissions the game checks at start, so nothing is asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The androidx startup provider is registered under the app's authority before the game
        // activity is built, so its initializers run first.
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // showMembership makes the game start ProductActivity for a result. The idle lets that
        // start happen before the started intent is read on the next line.
        MembershipProxy.showMembership(true);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        // The store activity is built from the game's own intent, so it gets the extras the game
        // passed.
        return Robolectric.buildActivity(ProductActivity.class, started).setup().get();
    }

    private static ProductFragment fragment(ProductActivity activity) {
        return (ProductFragment) activity.getSupportFragmentManager().findFragmentById(R.id.product_container);
    }

    public static RecyclerView rows(ProductActivity activity) throws InterruptedException {
        RecyclerView list = fragment(activity).productListView;
        // Waits for both the adapter's five items and five laid-out children, since tests read
        // child views directly. As the tests index them, row 1 holds the cards, 2 the banner, 3
        // the notices and 4 the footer.
        CoreStartupTest.await(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);
        return list;
    }

    private static RecyclerView cards(ProductActivity activity) throws InterruptedException {
        // The cards are a nested RecyclerView inside row 1.
        return rows(activity).getChildAt(1).findViewById(R.id.product_item_list);
    }

    /** The store over the Play store stand-in, which has the product (a test's own call sets its purchase); the server answers pages and receipts. */
    private PlayStoreBillingClient playStore(String sku, String type) {
        PlayStoreBillingClient[] play = new PlayStoreBillingClient[1];
        BillingClientLifecycle billing = new BillingClientLifecycle(RuntimeEnvironment.getApplication(), listener -> play[0] = new PlayStoreBillingClient(listener));
        // Price 3,000 in display text and 3000000000 in micros, the same as the pack's price from
        // the anonymous market.
        play[0].addProduct(sku, type, "3,000", 3000000000L);
        MembershipRepository membership = RepositoryProvider.provideMembership(RuntimeEnvironment.getApplication());
        // Replaces the store setUp installed with one whose purchases go through BillingRepository
        // over the lifecycle, while membership calls still reach the server.
        SdkState.setStore(new app.membership.MembershipHelper(new InteractiveUseCase(
                MembershipServer.syncer(membership, new PurchaseRepository(new BillingRepository(billing))), "interactive"), membership));
        // A dispatcher answers every request, so responses queued with enqueue play no part in
        // these tests. Every path under /products gets PAGE and is counted; every other path,
        // receipt sync included, gets an empty item list with version 1 and token tok.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/products")) {
                    pages.incrementAndGet();
                    return json(PAGE);
                }
                return json("{\"items\":[],\"version\":1,\"token\":\"tok\"}");
            }
        });
        return play[0];
    }

    @Test
    public void theStoreOpensFromTheGameWithItsCardsBannerNoticesAndFooter() throws Exception {
        server.enqueue(json(PAGE));
        ProductActivity activity = openStore();
        RecyclerView list = rows(activity);

        // takeRequest returns the earliest recorded request, which is the store's first page load.
        assertEquals("/products/interactive?refresh=true", server.takeRequest().getPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.product_header).getVisibility());
        // The cards: the subscription first (it is shown with its title), each with its price and button.
        RecyclerView cards = list.getChildAt(1).findViewById(R.id.product_item_list);
        assertEquals(2, cards.getChildCount());
        View total = cards.getChildAt(0);
        View pack = cards.getChildAt(1);
        assertEquals("All access", ((TextView) total.findViewById(R.id.item_title)).getText().toString());
        assertEquals("39,000", ((TextView) total.findViewById(R.id.item_price)).getText().toString());
        // With no ratio label on the subscription, only the pack's 3,000 against 4,000 gives a
        // discount.
        assertEquals(View.GONE, total.findViewById(R.id.item_discount_ratio).getVisibility());
        assertEquals(R.drawable.membership_btn_subscribe, shadowOf(total.findViewById(R.id.item_purchase).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.membership_sticker_best, shadowOf(total.findViewById(R.id.product_sticker).getBackground()).getCreatedFromResId());
        assertEquals("3,000", ((TextView) pack.findViewById(R.id.item_price)).getText().toString());
        assertEquals("4,000", ((TextView) pack.findViewById(R.id.item_origin_price)).getText().toString());
        assertEquals("25% OFF", ((TextView) pack.findViewById(R.id.item_discount_ratio)).getText().toString());
        assertEquals(R.drawable.membership_btn_purchase, shadowOf(pack.findViewById(R.id.item_purchase).getBackground()).getCreatedFromResId());
        // The banner, the notices (a tap opens one) and the footer.
        assertTrue(list.getChildAt(2).findViewById(R.id.banner_view).isShown());
        RecyclerView notices = list.getChildAt(3).findViewById(R.id.notice_item_list);
        View notice = notices.getChildAt(0);
        assertEquals("Notice A", ((TextView) notice.findViewById(R.id.notice_title)).getText().toString());
        assertEquals(View.GONE, notice.findViewById(R.id.notice_description).getVisibility());
        // A tap on a notice's title expands its description, which starts hidden.
        notice.findViewById(R.id.notice_title).performClick();
        assertEquals(View.VISIBLE, notice.findViewById(R.id.notice_description).getVisibility());
        assertEquals("About A", ((TextView) notice.findViewById(R.id.notice_description)).getText().toString());
        assertTrue(list.getChildAt(4).findViewById(R.id.restore).isShown());

        // A tap on the pack's button: signed out, with nothing owned, it can be bought.
        pack.findViewById(R.id.item_purchase).performClick();
        // Signed out with nothing owned, the pack's button leads to purchasableEvent carrying the
        // pack.
        Product.Interactive tapped = (Product.Interactive) activity.getViewModel().purchasableEvent.getValue();
        assertEquals("nc-item", tapped.productId());
    }

    private static Product.Interactive product(String json) {
        return new Gson().fromJson(json, Product.Interactive.class);
    }

    @Test
    public void thePurchasabilityRulesGiveTheirOutcome() {
        // The view model is built straight from the installed store's use case, without an
        // activity, and each event is read back through getValue right after selectBundle.
        MembershipPurchaseViewModel vm = new MembershipPurchaseViewModel(SdkState.getStore().getUsecase(), new InteractivePurchaseResolver());
        // Each state wraps a product parsed from the page JSON with extra fields appended, so a
        // case differs from PACK or TOTAL only in those fields.
        InteractiveProductState pack = new InteractiveProductState(product(PACK + "}"), true);
        InteractiveProductState total = new InteractiveProductState(product(TOTAL + ",\"purchased\":true,\"boundToCurrentPid\":true}"), true);
        InteractiveProductState othersTotal = new InteractiveProductState(product(TOTAL + ",\"purchased\":true,\"boundToCurrentPid\":false}"), true);
        InteractiveProductState ownedPack = new InteractiveProductState(product(PACK + ",\"purchased\":true,\"owned\":true}"), true);

        // Signed in, nothing owned: purchasable.
        vm.selectBundle(pack, Arrays.asList(pack));
        // assertSame shows the event carries the selected state's own product object.
        assertSame(pack.product, vm.purchasableEvent.getValue());
        // The account's own total subscription: the pack can be bought, after a warning.
        vm.selectBundle(pack, Arrays.asList(total, pack));
        // The account's own total subscription (purchased, boundToCurrentPid true) turns the pack
        // into a warning and sets its status message.
        assertSame(pack.product, vm.warningEvent.getValue());
        assertEquals("SubscribedTotalSubsButCanPurchase", pack.product.getStatusMessage());
        // Another account's total subscription, and the pack already owned: impossible.
        vm.selectBundle(ownedPack, Arrays.asList(othersTotal, ownedPack));
        // With another account's subscription and the pack marked owned, the outcome is
        // unpurchasable, with status AlreadyPurchased.
        assertSame(ownedPack.product, vm.unpurchasableEvent.getValue());
        assertEquals("AlreadyPurchased", ownedPack.product.getStatusMessage());
        // Without purchase info, or with no list, the item is told unavailable.
        InteractiveProductState noInfo = new InteractiveProductState(product("{\"productId\":\"x\",\"type\":\"nc-item\"}"), true);
        // This product has no purchaseInfo.
        vm.selectBundle(noInfo, Arrays.asList(noInfo));
        assertEquals(R.string.membership_item_unavailable, vm.openRestoreEvent.getValue());
        // The resolver maps the no-info product to IdleState, which the view model turns into the
        // unavailable message.
        assertTrue(new InteractivePurchaseResolver().map(noInfo, new ArrayList<>(Arrays.asList(noInfo.product))) instanceof app.membership.IdleState);
        // An empty product list gives the same unavailable message.
        vm.selectBundle(pack, new ArrayList<>());
        assertEquals(R.string.membership_item_unavailable, vm.openRestoreEvent.getValue());
    }

    @Test
    public void offlineTheErrorAndRetryShowAndRetryLoads() throws Exception {
        // The product server can't be reached until the network is back.
        AtomicBoolean online = new AtomicBoolean(false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Until online is set, each request is dropped as soon as it connects, which the
                // store sees as a failed page load.
                return online.get() ? json(PAGE) : new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
            }
        });
        ProductActivity activity = openStore();
        ProductFragment fragment = fragment(activity);
        CoreStartupTest.await(() -> fragment.networkErrorView.getVisibility() == View.VISIBLE);
        ImageView error = fragment.networkErrorView.findViewById(R.id.network_error);
        assertEquals(R.drawable.error_network_wifi, shadowOf(error.getBackground()).getCreatedFromResId());
        // The failed load leaves the list adapter with no rows.
        assertEquals(0, fragment.productListView.getAdapter().getItemCount());

        // Retry while still offline does nothing; once connected it loads the page.
        fragment.pageRetryButton.performClick();
        // Right after a retry while NetworkState is still disconnected, the error view stays
        // visible.
        assertEquals(View.VISIBLE, fragment.networkErrorView.getVisibility());
        // Both flags must change: NetworkState lets the retry go ahead, and online makes the
        // server answer it with PAGE.
        NetworkState.connectedState.setValue(Boolean.TRUE);
        online.set(true);
        fragment.pageRetryButton.performClick();
        // The error view is hidden as soon as the retry is tapped; rows then waits for the page to
        // arrive.
        assertEquals(View.GONE, fragment.networkErrorView.getVisibility());
        rows(activity);
    }

    @Test
    public void elevenQuickTapsOpenTheHiddenMenuAndLegalLinksAskTheGateFirst() throws Exception {
        server.enqueue(json(PAGE));
        ProductActivity activity = openStore();
        View footer = rows(activity).getChildAt(4);
        // Drains every intent started so far, so the null check after the privacy tap sees only
        // what that tap started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the store's own start
        }

        // A legal link first shows BravaRelDialog and starts no activity until it is answered.
        footer.findViewById(R.id.privacy).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BravaRelDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        // Ten taps, with the clock never advanced, are not enough to open the menu; the eleventh
        // opens it.
        for (int i = 0; i < 10; i++) {
            footer.findViewById(R.id.hidden_area).performClick();
        }
        // Idling lets the fragment transaction commit before the fragment list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ItemListFragment));
        footer.findViewById(R.id.hidden_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemListFragment menu = (ItemListFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ItemListFragment).findFirst().get();
        // Its owned-item list: the listed product with a store item, not bought.
        View row = menu.itemListView.getChildAt(0);
        assertEquals("pack", ((TextView) row.findViewById(R.id.product)).getText().toString());
        assertEquals("구매안됨", ((TextView) row.findViewById(R.id.has_product)).getText().toString());
    }

    @Test
    public void theDetailsPopupPagesThroughItsImages() throws Exception {
        server.enqueue(json(PAGE));
        ProductActivity activity = openStore();
        // A banner tap opens the details popup, tagged popup_fragment.
        rows(activity).getChildAt(2).findViewById(R.id.banner_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MembershipDetailsFragment details = (MembershipDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("popup_fragment");
        // Two indicators, one for each image url in PAGE.
        assertEquals(2, details.indicatorArea.getChildCount());
        assertEquals(0, details.viewPager.getCurrentItem());
        // The pager moves on by one page every 5 s and wraps from the last image back to the
        // first: 0, then 1, then 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, details.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, details.viewPager.getCurrentItem());
        details.closeBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("popup_fragment"));
    }

    @Test
    public void aSingleItemIsBoughtAsPlaysInAppProductAndItsReceiptReachesTheMembershipServer() throws Exception {
        // Play has the pack only as an in-app product: asked for a subscription, it would be unavailable.
        PlayStoreBillingClient play = playStore("pack", BillingClient.SkuType.INAPP);
        ProductActivity activity = openStore();
        View pack = cards(activity).getChildAt(1);
        // The next purchase of pack gets token t-1 and order id GPA.1, which the receipt body must
        // carry.
        play.setNextPurchase("pack", "t-1", "GPA.1");
        pack.findViewById(R.id.item_purchase).performClick();
        // The purchasing flag turning false marks the end of the purchase flow.
        CoreStartupTest.await(() -> Boolean.FALSE.equals(activity.getViewModel().isPurchasingLiveData.getValue()));

        assertEquals(Collections.singletonList("t-1"), play.getAcknowledged());
        RecordedRequest receipt = server.takeRequest(5, TimeUnit.SECONDS);
        // Page loads may reach the server first, so requests are skipped until the receipt sync.
        while (!receipt.getPath().equals("/receipts/sync")) {
            receipt = server.takeRequest(5, TimeUnit.SECONDS);
        }
        String body = receipt.getBody().readUtf8();
        assertTrue(body, body.contains("\"id\":\"GPA.1\"") && body.contains("\"purchaseToken\":\"t-1\""));
        assertNull(ShadowToast.getTextOfLatestToast());
        // A single item brings no sign-in prompt.
        assertEquals(Boolean.FALSE, activity.getViewModel().showSignInPopup.getValue());
    }

    @Test
    public void aProductWithAWarningShowsItAndConfirmedGoesOnToThePurchase() throws Exception {
        // replace inserts the warning fields into the pack's JSON just before its closing brace.
        server.enqueue(json(PAGE.replace(PACK, PACK + ",\"warning\":true,\"status\":\"SubscribedTotalSubsButCanPurchase\"")));
        ProductActivity activity = openStore();
        cards(activity).getChildAt(1).findViewById(R.id.item_purchase).performClick();

        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.subscribed_total_subs_but_can_purchase),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        // Before the warning is confirmed, the market has not been asked to sell anything.
        assertTrue(asked.isEmpty());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming reaches purchaseInApp, which records pack and answers canceled; the wait
        // covers both the flag and the record.
        CoreStartupTest.await(() -> Boolean.FALSE.equals(activity.getViewModel().isPurchasingLiveData.getValue()) && !asked.isEmpty());
        assertEquals(Collections.singletonList("pack"), asked);
    }

    @Test
    public void aRestoreShowsItsMessageAndAFailedOneItsFailure() throws Exception {
        server.enqueue(json(PAGE));
        ProductActivity activity = openStore();
        // Play can't answer: the page still comes, and the restore tells the failure.
        server.enqueue(json(PAGE));
        rows(activity).getChildAt(4).findViewById(R.id.restore).performClick();
        CoreStartupTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // owned still holds GoogleBillingUnavailable, so the restore reports the Play connection
        // as down.
        assertEquals(activity.getString(R.string.membership_googleplay_disconnected), ShadowToast.getTextOfLatestToast());

        // Play answers (nothing bought): registered with the membership server, then the message.
        owned = Result.success(new IAPReceipts.Google(new IAPReceiptData.Google(Collections.emptyList())));
        // Queued in the order the restore asks: the receipt registration is answered first, then
        // the page reload.
        server.enqueue(json("{\"items\":[],\"version\":1,\"token\":\"tok\"}"));
        server.enqueue(json(PAGE));
        rows(activity).getChildAt(4).findViewById(R.id.restore).performClick();
        CoreStartupTest.await(() -> activity.getString(R.string.restore_all_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSubscriptionBoughtSignedOutBringsTheSignInPromptWhoseTwoQuickTapsStartOneSignIn() throws Exception {
        PlayStoreBillingClient play = playStore("year", BillingClient.SkuType.SUBS);
        ProductActivity activity = openStore();
        View total = cards(activity).getChildAt(0);
        play.setNextPurchase("year", "t-1", "GPA.1");
        total.findViewById(R.id.item_purchase).performClick();
        // Buying a subscription signed out brings the sign-in prompt as popup_fragment.
        CoreStartupTest.await(() -> activity.getSupportFragmentManager().findFragmentByTag("popup_fragment") != null);
        MembershipPopupDialog prompt = (MembershipPopupDialog) activity.getSupportFragmentManager().findFragmentByTag("popup_fragment");
        assertFalse(prompt.inSubscription);
        assertTrue(prompt.getDialog().isShowing());

        // Sign-in is pointed at the local server before the prompt's button is tapped.
        app.auth.PidAuthManager.INSTANCE.setConfig(new app.auth.PidConfig(RuntimeEnvironment.getApplication(), server.url("/").toString()));
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the store's own start
        }
        // The page count before the taps; the wait expects exactly one more load.
        int loaded = pages.get();
        // Two taps in a row, to check that only one sign-in starts.
        prompt.buttonRight.performClick();
        prompt.buttonRight.performClick();
        // Waits for both the sign-in start and the page reload.
        CoreStartupTest.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null && pages.get() == loaded + 1);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(257, signIn.requestCode);
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap started no second sign-in.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The prompt is gone and showSignInPopup is back to false.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("popup_fragment"));
        assertEquals(Boolean.FALSE, activity.getViewModel().showSignInPopup.getValue());
    }
}
