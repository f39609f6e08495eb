/*
 * Consumes a Google purchase token on the IO dispatcher and reports the outcome to the optional
 * callback in the params as a Result.
 */
package billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.sysavan.pinkfongid.membership.data.ConsumeResult
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.pinkfongid.membership.data.param.ConsumeParams

suspend fun consumePurchaseResult(repository: BillingRepository, google: ConsumeParams.Google) {
    val outcome = withContext(Dispatchers.IO) {
        repository.billingLifecycle.consumePurchase(google.purchaseToken)
    }

    // A null outcome is reported as PurchaseUnavailable, and no response code is checked.
    val result = if (outcome == null) {
        Result.failure(State.PurchaseUnavailable)
    } else {
        when (val state = repository.toState(outcome.billingResult.responseCode)) {
            // GoogleItemNotOwned counts as success, the same as Ok, so the ConsumeResult still
            // carries that code and message.
            State.Ok,
            State.GoogleItemNotOwned -> Result.success(
                ConsumeResult.Google(
                    purchaseToken = outcome.purchaseToken,
                    responseCode = outcome.billingResult.responseCode,
                    debugMessage = outcome.billingResult.debugMessage
                )
            )

            else -> Result.failure(state, null)
        }
    }

    // When callback is null, the result is dropped.
    google.callback?.invoke(result)
}
