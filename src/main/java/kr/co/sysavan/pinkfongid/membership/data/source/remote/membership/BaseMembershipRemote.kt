/*
 * Adapts MembershipApiService to MembershipRemote. Each method unpacks its request object into the
 * service's header, body or query arguments, then runs the suspend call through Api.call, which
 * turns the service's raw Response into the Result the repository sees. The class is open, and its
 * service comes from the constructor, with Api.MEMBERSHIP as the default.
 */
package kr.co.sysavan.pinkfongid.membership.data.source.remote.membership

import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.request.DeleteOwnedItemsRequest
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.OwnedItemRequest
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.ReceiptRequest
import kr.co.sysavan.pinkfongid.membership.data.response.OwnedItemsResponse
import kr.co.sysavan.pinkfongid.membership.data.source.remote.Api

/** MembershipRemote over the membership REST service. */
open class BaseMembershipRemote(private val service: MembershipApiService = Api.MEMBERSHIP) : MembershipRemote {
    /**
     * Only the request's cacheKey reaches the server, as the pfm-token header.
     */
    override suspend fun fetchOwnedItems(request: OwnedItemRequest): Result<OwnedItemsResponse> =
        Api.call { service.fetchOwnedItems(request.cacheKey) }

    override suspend fun registerReceipt(request: ReceiptRequest): Result<OwnedItemsResponse> =
        Api.call { service.registerReceipt(request.payload) }

    override suspend fun syncReceipt(request: ReceiptRequest): Result<OwnedItemsResponse> =
        Api.call { service.syncReceipt(request.payload) }

    /**
     * The header and the pid query both come from the one request, and success carries no body.
     */
    override suspend fun deleteOwnedItems(request: DeleteOwnedItemsRequest): Result<Unit> =
        Api.call { service.deleteOwnedItems(request.cacheKey, request.pid) }
}
