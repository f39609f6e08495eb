/*
 * Tests BillingRepository and PurchaseRepository against PlayStoreBillingClient, which
 * BillingClientLifecycle builds through the factory lambda; the test keeps that client in store.
 * The store starts with a subscription "year" and an in-app product "song". A purchase ends as
 * user-cancelled until setNextPurchase names the product, token and order id to return. Tests
 * compare whole Result values: receipts, the acknowledged tokens, consume results, purchase
 * history and product details.
 */
package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient.SkuType
import kotlinx.coroutines.runBlocking
import kr.co.sysavan.pinkfongid.membership.data.ConsumeResult
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipt
import kr.co.sysavan.pinkfongid.membership.data.IAPReceiptData
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipts
import kr.co.sysavan.pinkfongid.membership.data.ProductDetail
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.pinkfongid.membership.data.param.ConsumeParams
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams
import kr.co.sysavan.pinkfongid.membership.data.param.RestoreParams
import kr.co.sysavan.pinkfongid.membership.data.request.ProductDetailRequest
import kr.co.sysavan.pinkfongid.membership_google.BillingClientLifecycle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playstore.PlayStoreBillingClient
import purchase.PurchaseRepository

/** Purchases through Play Billing, over the Play store stand-in: unpaid unless a test sets a purchase. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private lateinit var store: PlayStoreBillingClient
    /**
     * The factory keeps the client it creates in store. The init block below reads store, so it
     * depends on the lifecycle having called the factory while it was constructed; otherwise the
     * lateinit read throws.
     */
    private val lifecycle = BillingClientLifecycle(RuntimeEnvironment.getApplication()) { PlayStoreBillingClient(it).also { c -> store = c } }
    private val billing = BillingRepository(lifecycle)
    private val purchases = PurchaseRepository(billing)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    init {
        // Prices are in micros, a millionth of a unit: 39000000000 micros is 39,000, matching the
        // shown text, and 1200000000 micros is 1,200.
        store.addProduct("year", SkuType.SUBS, "39,000", 39000000000L)
        store.addProduct("song", SkuType.INAPP, "1,200", 1200000000L)
    }

    /**
     * Builds the success shape that purchase and queryPurchase return; with no arguments it is the
     * empty owned list.
     */
    private fun receipts(vararg receipts: IAPReceipt.Google) = Result.success(IAPReceipts.Google(IAPReceiptData.Google(receipts.toList())))

    @Test
    fun buyingEndsCancelledWhileUnpaidAndAcknowledgedWhenTheTestSetsThePurchase() = runBlocking {
        // Nothing set, so buying "song" ends cancelled. "year" bought as an in-app item is invalid
        // because the store lists it as a subscription.
        assertEquals(Result.Error(State.PurchaseUserCanceled), purchases.purchase(PurchaseParams.Google.GoogleInApp(activity, "song")))
        assertEquals(Result.Error(State.InvalidItem), purchases.purchase(PurchaseParams.Google.GoogleInApp(activity, "year")))

        store.setNextPurchase("year", "t-1", "GPA.1")
        val bought = purchases.purchase(PurchaseParams.Google.Subs(activity, "year", null))

        assertEquals(receipts(IAPReceipt.Google("year", "t-1", SkuType.SUBS, "GPA.1", 1700000000000L, "")), bought)
        // The bought token is in store.acknowledged, so the subscription was acknowledged after
        // purchase.
        assertEquals(listOf("t-1"), store.acknowledged)
    }

    @Test
    fun restoreGivesTheOwnedPurchasesOfBothTypes() = runBlocking {
        assertEquals(receipts(), purchases.queryPurchase())

        store.setNextPurchase("song", "t-2", "GPA.2")
        purchases.purchase(PurchaseParams.Google.GoogleInApp(activity, "song"))

        // After the purchase, the restore query lists the owned in-app item.
        assertEquals(receipts(IAPReceipt.Google("song", "t-2", SkuType.INAPP, "GPA.2", 1700000000000L, "")), purchases.queryPurchase())
    }

    @Test
    fun consumedPurchaseLeavesTheOwnedListAndStaysInTheHistory() = runBlocking {
        store.setNextPurchase("song", "t-3", "GPA.3")
        purchases.purchase(PurchaseParams.Google.GoogleInApp(activity, "song"))
        val results = ArrayList<Result<*>>()

        // Two consumes of the same token, then a history query, all reported through the same
        // results list in call order.
        consumePurchaseResult(billing, ConsumeParams.Google("t-3") { results.add(it) })
        consumePurchaseResult(billing, ConsumeParams.Google("t-3") { results.add(it) })
        queryPurchaseHistory(billing, RestoreParams.Google { results.add(it) })

        // Not owned any more counts as consumed, with the store's code.
        assertEquals(listOf(
            Result.success(ConsumeResult.Google("t-3", 0, "")),
            Result.success(ConsumeResult.Google("t-3", 8, "")),
            receipts(IAPReceipt.Google("song", "t-3", SkuType.INAPP, null, 1700000000000L, ""))
        ), results)
        assertEquals(receipts(), purchases.queryPurchase())
    }

    @Test
    fun productDetailsComeFromTheStore() = runBlocking {
        // Only the id list is used. "gone" is not in the store and is left out, and the answer
        // comes back as song, then year.
        val details = billing.fetchProductDetails(ProductDetailRequest.Amazon(listOf("year", "song", "gone"))) as Result.Success<*>

        val list = details.value as List<*>
        assertEquals(listOf("song", "year"), list.map { (it as ProductDetail).storeId })
        assertEquals("39,000", (list[1] as ProductDetail.Google).text())
        assertEquals(39000000000L, (list[1] as ProductDetail.Google).priceMicros())
        // The subscription's period is one year, in ISO 8601 form.
        assertEquals("P1Y", (list[1] as ProductDetail.Google).period())
    }

    @Test(expected = IllegalArgumentException::class)
    fun acknowledgingStopsAtAMissingToken(): Unit = runBlocking {
        // A null token makes acknowledgePurchases throw IllegalArgumentException instead of
        // skipping the entry.
        acknowledgePurchases(listOf(null), lifecycle)
    }
}
