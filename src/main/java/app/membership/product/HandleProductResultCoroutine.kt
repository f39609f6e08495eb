/*
 * Reloads products on ioDispatcher, then clears isPurchasing and writes the value or error state
 * into errorMessage.
 */
package app.membership.product

import kr.co.sysavan.pinkfongid.membership.data.Result
import kotlinx.coroutines.withContext

internal suspend fun ProductViewModel.handleProductResult() {
    val productResult = withContext(ioDispatcher) {
        fetchProducts()
    }
    // Cleared before the message is set, so both branches end the purchasing state.
    isPurchasing.value = false
    errorMessage.value = when (productResult) {
        is Result.Success -> {
            "성공했어용\n ${productResult.value}"
        }
        is Result.Error -> {
            "삭제실패했어용 ${productResult.state}"
        }
    }
}
