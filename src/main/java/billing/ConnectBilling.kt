/*
 * Hands all work to the lifecycle's queryAllPurchases and discards its result.
 */
package billing

import kr.co.sysavan.pinkfongid.membership_google.BillingClientLifecycle

suspend fun connectBilling(lifecycle: BillingClientLifecycle) {
    lifecycle.queryAllPurchases()
}
