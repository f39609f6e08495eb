/*
 * Wraps one store's billing calls as suspend functions that return Result<*>. The type of a
 * success value depends on the store's implementation, so callers must check it before use.
 */
package kr.co.sysavan.pinkfongid.membership.data.source.remote.market

import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams
import kr.co.sysavan.pinkfongid.membership.data.request.ProductDetailRequest

/** A store (Google Play or Amazon): purchases and product details. */
interface MarketRemote {
    suspend fun queryPurchase(): Result<*>

    suspend fun purchaseInApp(params: PurchaseParams): Result<*>

    suspend fun purchaseSubscription(params: PurchaseParams): Result<*>

    suspend fun fetchProductDetails(request: ProductDetailRequest): Result<*>
}
