/*
 * Unlike Play Billing, where the store answers through listeners later, this client calls its
 * listeners at once on the caller's thread, before the call returns; the price-change listener is
 * never called.
 */
package playstore

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONObject

/**
 * Stand-in for the Play store behind Google Play Billing (there is no Play store here): a
 * BillingClient that connects at once and answers as a store where nothing is bought. Products a
 * caller adds have details; a purchase flow ends cancelled (unpaid) unless a test's own call set
 * the purchase it ends with (setNextPurchase). Acknowledged and consumed tokens are kept.
 */
class PlayStoreBillingClient(private val listener: PurchasesUpdatedListener) : BillingClient() {
    private val products = HashMap<String, SkuDetails>()
    private var nextPurchase: Purchase? = null
    private var state = ConnectionState.DISCONNECTED
    val owned = ArrayList<Purchase>()
    val acknowledged = ArrayList<String>()
    val consumed = ArrayList<Purchase>()

    fun addProduct(sku: String, type: String, price: String, priceMicros: Long) {
        products[sku] = SkuDetails(JSONObject().put("productId", sku).put("type", type).put("price", price)
            .put("price_amount_micros", priceMicros).put("subscriptionPeriod", if (type == SkuType.SUBS) "P1Y" else "").toString())
    }

    /** The purchase the next purchase flow ends with (a test's own call). */
    fun setNextPurchase(sku: String, token: String, orderId: String) {
        // Built with an empty signature, whereas Play gives signed purchases.
        nextPurchase = Purchase(JSONObject().put("productId", sku).put("purchaseToken", token).put("orderId", orderId)
            .put("purchaseTime", 1700000000000L).put("purchaseState", 0).put("acknowledged", false).toString(), "")
    }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private fun typeOf(purchase: Purchase) = products[purchase.skus[0]]?.type ?: SkuType.INAPP

    override fun startConnection(stateListener: BillingClientStateListener) {
        state = ConnectionState.CONNECTED
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        state = ConnectionState.CLOSED
    }

    override fun getConnectionState() = state

    override fun isReady() = state == ConnectionState.CONNECTED

    /**
     * Reports every feature as supported, whereas Play answers FEATURE_NOT_SUPPORTED for features
     * the device's store lacks.
     */
    override fun isFeatureSupported(feature: String) = result(BillingResponseCode.OK)

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val purchase = nextPurchase
        nextPurchase = null
        if (purchase == null) {
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        } else {
            owned.add(purchase)
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase))
        }
        return result(BillingResponseCode.OK)
    }

    override fun queryPurchases(type: String) = Purchase.PurchasesResult(result(BillingResponseCode.OK), owned.filter { typeOf(it) == type })

    override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) =
        l.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned.filter { typeOf(it) == type })

    override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) =
        l.onPurchaseHistoryResponse(result(BillingResponseCode.OK),
            (owned + consumed).filter { typeOf(it) == type }.map { PurchaseHistoryRecord(it.originalJson, it.signature) })

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) {
        val index = owned.indexOfFirst { it.purchaseToken == params.purchaseToken }
        if (index < 0) {
            l.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))
            return
        }
        owned[index] = Purchase(JSONObject(owned[index].originalJson).put("acknowledged", true).toString(), "")
        acknowledged.add(params.purchaseToken)
        l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
    }

    override fun consumeAsync(params: ConsumeParams, l: ConsumeResponseListener) {
        val purchase = owned.firstOrNull { it.purchaseToken == params.purchaseToken }
        if (purchase == null) {
            l.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
            return
        }
        owned.remove(purchase)
        consumed.add(purchase)
        l.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken)
    }

    override fun querySkuDetailsAsync(params: SkuDetailsParams, l: SkuDetailsResponseListener) =
        l.onSkuDetailsResponse(result(BillingResponseCode.OK), params.skusList.mapNotNull { products[it] }.filter { it.type == params.skuType })

    /**
     * The listener is never called here, whereas Play reports the price-change flow's outcome to
     * it.
     */
    override fun launchPriceChangeConfirmationFlow(activity: Activity, params: PriceChangeFlowParams, l: PriceChangeConfirmationListener) {
    }
}
