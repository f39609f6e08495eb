/*
 * Declares the Retrofit calls to the membership server: two on owned-items (GET to read, DELETE by
 * pid) and two that POST a receipt payload. Each one suspends and returns the raw Response, so
 * status checks are left to the caller.
 */
package kr.co.sysavan.pinkfongid.membership.data.source.remote.membership

import kr.co.sysavan.pinkfongid.membership.data.request.restapi.ReceiptRequest
import kr.co.sysavan.pinkfongid.membership.data.response.OwnedItemsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The membership server's owned-item and receipt calls. */
interface MembershipApiService {
    @GET("owned-items")
    suspend fun fetchOwnedItems(@Header("pfm-token") cacheKey: String): Response<OwnedItemsResponse>

    @POST("receipts")
    suspend fun registerReceipt(@Body payload: ReceiptRequest.Payload): Response<OwnedItemsResponse>

    /**
     * Takes the same payload type as registerReceipt but sends it to the sync path.
     */
    @POST("receipts/sync")
    suspend fun syncReceipt(@Body payload: ReceiptRequest.Payload): Response<OwnedItemsResponse>

    @DELETE("owned-items")
    suspend fun deleteOwnedItems(@Header("pfm-token") cacheKey: String, @Query("pid") pid: Long): Response<Unit>
}
