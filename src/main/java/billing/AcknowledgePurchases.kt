/*
 * Acknowledges each purchase token in list order, one suspending Billing Library call at a time,
 * and logs the parameters and the response code and message for each.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import kr.co.sysavan.pinkfongid.membership_google.BillingClientLifecycle
import logging.Logger

// 구매 ACK
suspend fun acknowledgePurchases(purchaseTokens: List<String?>, lifecycle: BillingClientLifecycle) {
    purchaseTokens.forEach {
        // A null token throws IllegalArgumentException, so tokens after it in the list are never
        // acknowledged.
        requireNotNull(it) { "Purchase token must be set" }

        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it).build()

        runCatching { Logger.tag("Membership").debug("acknowledge params : ${params.purchaseToken}", null) }

        // ACK 요청
        val response = lifecycle.billingClient.acknowledgePurchase(params)

        runCatching {
            Logger.tag("Membership").debug("ack result : ${response.responseCode} / ${response.debugMessage}", null)
        }
    }
}
