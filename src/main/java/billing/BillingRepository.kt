/*
 * Serves the membership store's market calls from Google Play Billing through a
 * BillingClientLifecycle. A purchase first queries the product's details, then launches the
 * billing flow, acknowledges newly bought items and turns them into receipts. Product detail
 * fetches query in-app products and subscriptions in turn, and a restore is handed to
 * restoreGooglePurchases. Play's non-OK response codes reach callers as Result.failure carrying
 * the state that toState maps them to.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipt
import kr.co.sysavan.pinkfongid.membership.data.IAPReceiptData
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipts
import kr.co.sysavan.pinkfongid.membership.data.ProductDetail
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams
import kr.co.sysavan.pinkfongid.membership.data.param.RestoreParams
import kr.co.sysavan.pinkfongid.membership.data.request.ProductDetailRequest
import kr.co.sysavan.pinkfongid.membership.data.source.remote.market.MarketRemote
import kr.co.sysavan.pinkfongid.membership_google.BillingClientLifecycle

/** Play Billing 5's name for a purchase's product ids (billing 4's skus). */
val Purchase.products: List<String> get() = skus

/**
 * Gives history records the same accessor, so both types read their ids through products.
 */
val PurchaseHistoryRecord.products: List<String> get() = skus

/**
 * Google Play as the membership store's market: purchases (acknowledged once bought), restore of
 * owned purchases and product details, over [billingLifecycle].
 */
class BillingRepository(val billingLifecycle: BillingClientLifecycle) : MarketRemote {
    /** The membership state of a Play response code. */
    fun toState(responseCode: Int): State = when (responseCode) {
        BillingClient.BillingResponseCode.OK -> State.Ok
        BillingClient.BillingResponseCode.USER_CANCELED -> State.PurchaseUserCanceled
        // These four codes all mean billing itself can't be reached, so they share one state.
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> State.GoogleBillingUnavailable
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> State.InvalidItem
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> State.GoogleItemNotOwned
        // Buying something already owned is reported as a failure, not as success.
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> State.PurchaseUnavailable
        else -> State.UnknownError
    }

    /**
     * The callback overwrites result. If restoreGooglePurchases returns without calling it, the
     * PurchaseUnavailable failure set first is what comes back.
     */
    override suspend fun queryPurchase(): Result<*> {
        var result: Result<*> = Result.failure(State.PurchaseUnavailable)
        restoreGooglePurchases(this, RestoreParams.Google { result = it })
        return result
    }

    override suspend fun purchaseInApp(params: PurchaseParams): Result<*> = buy(params, BillingClient.SkuType.INAPP)

    override suspend fun purchaseSubscription(params: PurchaseParams): Result<*> = buy(params, BillingClient.SkuType.SUBS)

    /**
     * Params of any kind other than Google fail with UnknownError before Play is asked anything.
     */
    private suspend fun buy(params: PurchaseParams, type: String): Result<*> {
        if (params !is PurchaseParams.Google) {
            return Result.failure(State.UnknownError)
        }
        // Details are queried for the single store id under the given type. A non-OK code becomes
        // its mapped state, and a null or empty list becomes InvalidItem.
        val details = billingLifecycle.querySkuDetails(type, listOf(params.storeId))
        if (details.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return Result.failure(toState(details.billingResult.responseCode))
        }
        val skuDetails = details.skuDetailsList?.firstOrNull() ?: return Result.failure(State.InvalidItem)
        val flow = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
        // An old token makes the flow replace that subscription; without one, a new subscription
        // is bought.
        if (params is PurchaseParams.Google.Subs && params.oldPurchaseToken != null) {
            flow.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldSkuPurchaseToken(params.oldPurchaseToken).build()
            )
        }
        val update = billingLifecycle.launchBillingFlow(params.activity, flow.build())
        if (update.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return Result.failure(toState(update.billingResult.responseCode))
        }
        // Only PURCHASED entries count. For example, one pending purchase plus one unacknowledged
        // purchase gives one acknowledged token and one receipt.
        val bought = update.purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        acknowledgePurchases(bought.filter { !it.isAcknowledged }.map { it.purchaseToken }, billingLifecycle)
        val receipts = bought.map {
            // Each receipt takes its purchase's first product id and the type the call was made
            // with.
            IAPReceipt.Google(it.products[0], it.purchaseToken, type, it.orderId, it.purchaseTime, it.developerPayload)
        }
        return Result.success(IAPReceipts.Google(IAPReceiptData.Google(receipts)))
    }

    /** Play's price and period of each store id, in-app products and subscriptions alike. */
    override suspend fun fetchProductDetails(request: ProductDetailRequest): Result<*> {
        val details = ArrayList<ProductDetail>()
        // Both types are queried with the same ids, and the results are appended in-app first. A
        // non-OK code on either query discards what was gathered and returns that failure.
        for (type in listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)) {
            val result = billingLifecycle.querySkuDetails(type, request.storeIds)
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                return Result.failure(toState(result.billingResult.responseCode))
            }
            result.skuDetailsList.orEmpty().mapTo(details) {
                // In-app products have an empty subscription period, which is stored as null.
                ProductDetail.Google(it.sku, it.price, it.priceAmountMicros, it.subscriptionPeriod.ifEmpty { null })
            }
        }
        return Result.success(details)
    }
}
