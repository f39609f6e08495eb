/*
 * Fetches the interactive store page through ProductApiService and returns it as a ProductRemote
 * result, with the page wrapped in ProductPageResponse.Interactive.
 */
package kr.co.sysavan.pinkfongid.membership.data.source.remote.product.interactive

import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.request.ProductRequest
import kr.co.sysavan.pinkfongid.membership.data.response.ProductPageResponse
import kr.co.sysavan.pinkfongid.membership.data.source.remote.Api
import kr.co.sysavan.pinkfongid.membership.data.source.remote.product.ProductApiService
import kr.co.sysavan.pinkfongid.membership.data.source.remote.product.ProductRemote

/** ProductRemote for the interactive store page. */
class InteractiveProductRemoteImpl(private val service: ProductApiService = Api.PRODUCT) : ProductRemote {
    /**
     * The request's token supplies both the group path and the pfm-token cache key, and refresh
     * passes through unchanged. Only a Success is rewrapped around the page; an Error is passed on
     * as it is.
     */
    override suspend fun fetchPage(request: ProductRequest): Result<ProductPageResponse> =
        when (val result = Api.call { service.fetchInteractivePage(request.token.productGroup, request.token.cacheKey, request.refresh) }) {
            is Result.Success -> Result.success(ProductPageResponse.Interactive(result.value))
            is Result.Error -> result
        }
}
