/*
 * A suspending store interface with two calls: one queries existing purchases, the other buys from
 * PurchaseParams.
 */
package purchase

import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams

/** Store purchases. */
interface ApiSource {
    suspend fun queryPurchase(): Result<*>

    suspend fun purchase(params: PurchaseParams): Result<*>
}
