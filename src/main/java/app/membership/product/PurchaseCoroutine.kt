/*
 * Sends the purchase request through useCase2 and casts the reply to Result, so a non-Result reply
 * throws ClassCastException.
 */
package app.membership.product

import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest

internal suspend fun ProductViewModel.purchase(purchaseRequest: PurchaseRequest) =
    useCase2.requestPurchase(purchaseRequest) as Result<*>
