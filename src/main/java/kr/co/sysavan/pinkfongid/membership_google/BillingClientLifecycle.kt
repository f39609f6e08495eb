package kr.co.sysavan.pinkfongid.membership_google

import android.app.Activity
import android.content.Context
import billing.connectBilling
import billing.reconnectBilling
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kr.co.sysavan.pinkfongid.membership.data.MarketManager

/**
 * Google Play Billing for the membership store: connects the BillingClient (a full purchase query
 * once connected, a reconnect with back-off when setup fails or the service drops), queries
 * purchases and history of both product types, consumes, and hands a purchase flow's update to the
 * purchase waiting for it. [newClient] builds the client with this as its purchase listener.
 */
class BillingClientLifecycle @JvmOverloads constructor(
    context: Context,
    newClient: (PurchasesUpdatedListener) -> BillingClient = {
        BillingClient.newBuilder(context).setListener(it).enablePendingPurchases().build()
    },
) : PurchasesUpdatedListener, BillingClientStateListener, MarketManager {
    val billingClient: BillingClient = newClient(this)

    /** Wait before the next reconnect, in ms: 8 s, doubled by each reconnect up to 32 s. */
    var retryDelay = 8000L

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var purchaseUpdate: CompletableDeferred<PurchasesResult>? = null

    init {
        billingClient.startConnection(this)
    }

    fun reconnect() = billingClient.startConnection(this)

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            scope.launch { connectBilling(this@BillingClientLifecycle) }
        } else {
            scope.launch { reconnectBilling(this@BillingClientLifecycle) }
        }
    }

    override fun onBillingServiceDisconnected() {
        scope.launch { reconnectBilling(this@BillingClientLifecycle) }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        purchaseUpdate?.complete(PurchasesResult(result, purchases.orEmpty()))
    }

    /** Starts the store's purchase flow and waits for its update (the flow's own error if it can't start). */
    suspend fun launchBillingFlow(activity: Activity, params: BillingFlowParams): PurchasesResult {
        val update = CompletableDeferred<PurchasesResult>().also { purchaseUpdate = it }
        val result = billingClient.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            return PurchasesResult(result, emptyList())
        }
        return update.await()
    }

    /** Owned purchases by product type; null once the client is closed. */
    suspend fun queryAllPurchases(): Map<String, PurchasesResult>? {
        if (billingClient.connectionState == BillingClient.ConnectionState.CLOSED) {
            return null
        }
        return TYPES.associateWith { billingClient.queryPurchasesAsync(it) }
    }

    /** Purchase history (expired and cancelled included) by product type. */
    suspend fun queryPurchases(): Map<String, PurchaseHistoryResult> =
        TYPES.associateWith { billingClient.queryPurchaseHistory(it) }

    suspend fun consumePurchase(purchaseToken: String): ConsumeResult? =
        billingClient.consumePurchase(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build())

    suspend fun querySkuDetails(type: String, storeIds: List<String>): SkuDetailsResult =
        billingClient.querySkuDetails(SkuDetailsParams.newBuilder().setType(type).setSkusList(storeIds).build())

    companion object {
        private val TYPES = listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)
    }
}
