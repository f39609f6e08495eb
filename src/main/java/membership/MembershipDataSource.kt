/*
 * Declares suspending calls for owned items and receipts, together with the remote and cache
 * sources an implementation holds and a cache key string. Each call returns a Result whose type is
 * left open.
 */
package membership

import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.OwnedItemRequest
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.ReceiptRequest
import kr.co.sysavan.pinkfongid.membership.data.source.local.membership.MembershipCache
import kr.co.sysavan.pinkfongid.membership.data.source.remote.membership.MembershipRemote

/** Owned items and receipts of the membership account, from its server and cache. */
interface MembershipDataSource {
    val remote: MembershipRemote
    val cache: MembershipCache

    fun getCacheKey(): String

    suspend fun fetchOwnedItems(request: OwnedItemRequest): Result<*>

    suspend fun registerReceipt(request: ReceiptRequest): Result<*>

    suspend fun registerReceiptAndCache(request: ReceiptRequest): Result<*>

    suspend fun syncReceipt(request: ReceiptRequest): Result<*>
}
