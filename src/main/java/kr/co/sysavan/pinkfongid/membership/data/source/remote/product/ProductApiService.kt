/*
 * Declares one Retrofit call, GET products/{group}, which sends the pfm-token header and a refresh
 * query flag and answers with an interactive product page.
 */
package kr.co.sysavan.pinkfongid.membership.data.source.remote.product

import kr.co.sysavan.pinkfongid.membership.data.ProductPage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** The product server's page call. */
interface ProductApiService {
    @GET("products/{group}")
    suspend fun fetchInteractivePage(
        @Path("group") productGroup: String,
        @Header("pfm-token") cacheKey: String,
        @Query("refresh") refresh: Boolean,
    ): Response<ProductPage.Interactive>
}
