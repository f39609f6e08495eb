/*
 * Runs fetchPurchase on ioDispatcher and then, back on the caller's context, ends the purchasing
 * state and writes a message built from the Result into errorMessage.
 */
package app.membership.product

import kr.co.sysavan.pinkfongid.membership.data.Result
import kotlinx.coroutines.withContext

internal suspend fun ProductViewModel.fetchPurchaseResult(productCode: String) {
    val purchaseResult = withContext(ioDispatcher) {
        fetchPurchase(productCode)
    } as Result<*>
    isPurchasing.value = false
    // The when is exhaustive, so both outcomes reach errorMessage: success carries the value and
    // error carries the state.
    errorMessage.value = when (purchaseResult) {
        is Result.Success -> {
            "성공했어용\n ${purchaseResult.value}"
        }
        is Result.Error -> {
            "삭제실패했어용 ${purchaseResult.state}"
        }
    }
}
