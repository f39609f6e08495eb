/*
 * Returns the lifecycle's raw consume outcome on the caller's dispatcher, without mapping it.
 */
package billing

import kr.co.sysavan.pinkfongid.membership.data.param.ConsumeParams

suspend fun consumePurchaseToken(repository: BillingRepository, params: ConsumeParams.Google) =
    repository.billingLifecycle.consumePurchase(params.purchaseToken)
