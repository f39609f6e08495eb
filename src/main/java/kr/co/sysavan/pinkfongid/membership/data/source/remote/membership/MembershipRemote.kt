/*
 * Declares the membership server's four calls in request-object form. Each one suspends and
 * answers with a Result rather than a raw Response. BaseMembershipRemote implements it over
 * MembershipApiService.
 */
package kr.co.sysavan.pinkfongid.membership.data.source.remote.membership

import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.request.DeleteOwnedItemsRequest
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.OwnedItemRequest
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.ReceiptRequest
import kr.co.sysavan.pinkfongid.membership.data.response.OwnedItemsResponse

/** The membership server as the repository sees it. */
interface MembershipRemote {
    suspend fun fetchOwnedItems(request: OwnedItemRequest): Result<OwnedItemsResponse>

    suspend fun registerReceipt(request: ReceiptRequest): Result<OwnedItemsResponse>

    suspend fun syncReceipt(request: ReceiptRequest): Result<OwnedItemsResponse>

    /**
     * Success carries no value, so only the outcome matters.
     */
    suspend fun deleteOwnedItems(request: DeleteOwnedItemsRequest): Result<Unit>
}
