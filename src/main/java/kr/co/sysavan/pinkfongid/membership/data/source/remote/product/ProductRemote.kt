package kr.co.sysavan.pinkfongid.membership.data.source.remote.product

import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.request.ProductRequest
import kr.co.sysavan.pinkfongid.membership.data.response.ProductPageResponse

/** The product server as the repository sees it. */
interface ProductRemote {
    suspend fun fetchPage(request: ProductRequest): Result<ProductPageResponse>
}
