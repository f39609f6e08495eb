/*
 * Restores purchases from the lifecycle's purchase query, turns every purchase under every key
 * into a receipt and sends one Result to the optional callback.
 */
package billing

import com.android.billingclient.api.BillingClient
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipt
import kr.co.sysavan.pinkfongid.membership.data.IAPReceiptData
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipts
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.pinkfongid.membership.data.param.RestoreParams

suspend fun restoreGooglePurchases(repository: BillingRepository, params: RestoreParams.Google) {
    // 이전 구매 내역(구글 캐싱 내역) 조회
    val purchases = repository.billingLifecycle.queryAllPurchases()
    // A null query result fails at once with PurchaseUnavailable.
    if (purchases == null) {
        params.callback?.invoke(Result.failure(State.PurchaseUnavailable))
        return
    }

    // 결과에서 코드만 추출
    val resultCodes = purchases.values.map { it.billingResult.responseCode }
    // 쿼리에 실패한 결과가 하나라도 있을 경우
    val query = resultCodes.filterNot { it == BillingClient.BillingResponseCode.OK }
    val result = if (query.isEmpty()) {
        // Unlike the history path, each receipt keeps the purchase's orderId. It also records its
        // map key and only the first product.
        val data = purchases.map { (key, value) ->
            value.purchasesList.map { purchase ->
                IAPReceipt.Google(
                    purchase.products[0],
                    purchase.purchaseToken,
                    key,
                    purchase.orderId,
                    purchase.purchaseTime,
                    purchase.developerPayload
                )
            }
        }

        Result.success(IAPReceipts.Google(IAPReceiptData.Google(data.flatten())))
    } else {
        // One non-OK code fails the whole restore even when other keys succeeded, and the first
        // such code sets the state.
        Result.failure(repository.toState(query.first()))
    }

    params.callback?.invoke(result)
}
