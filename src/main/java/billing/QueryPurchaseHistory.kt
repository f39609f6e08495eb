/*
 * Builds restore receipts from purchase history records, which the lifecycle fetches per map key
 * on the IO dispatcher, and passes one Result to the optional callback.
 */
package billing

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipt
import kr.co.sysavan.pinkfongid.membership.data.IAPReceiptData
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipts
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.param.RestoreParams

suspend fun queryPurchaseHistory(repository: BillingRepository, params: RestoreParams.Google) {
    val records = withContext(Dispatchers.IO) {
        repository.billingLifecycle.queryPurchases()
    }

    // 결과에서 코드만 추출
    val resultCodes = records.values.map { it.billingResult.responseCode }
    // 쿼리에 실패한 결과가 하나라도 있을 경우
    val query = resultCodes.filterNot { it == BillingClient.BillingResponseCode.OK }
    val result = if (query.isEmpty()) {
        // Each receipt stores the map key it came from and only the first product of its record.
        // Its orderId is always null, and a null record list adds nothing.
        val data = records.map { (key, value) ->
            value.purchaseHistoryRecordList?.map { record ->
                IAPReceipt.Google(
                    record.products[0],
                    record.purchaseToken,
                    key,
                    null,
                    record.purchaseTime,
                    record.developerPayload
                )
            } ?: listOf()
        }

        // flatten merges the per-key lists into one list, so a map with two keys holding 2 and 3
        // records yields 5 receipts.
        Result.success(IAPReceipts.Google(IAPReceiptData.Google(data.flatten())))
    } else {
        // If several keys fail, only the first failing code in map iteration order sets the state.
        Result.failure(repository.toState(query.first()))
    }

    params.callback?.invoke(result)
}
