/*
 * Fetches a product page straight from the remote source and unwraps either response variant into
 * a plain ProductPage. A success is rewrapped as Result.success, while an error is logged and
 * passed back unchanged.
 */
package membership.product

import app.util.CommonHelper
import kr.co.sysavan.pinkfongid.membership.data.ProductPage
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.request.ProductRequest
import kr.co.sysavan.pinkfongid.membership.data.response.ProductPageResponse
import kr.co.sysavan.pinkfongid.membership.data.source.local.product.ProductCache
import kr.co.sysavan.pinkfongid.membership.data.source.local.product.ProductCacheImpl
import kr.co.sysavan.pinkfongid.membership.data.source.remote.product.ProductRemote
import kr.co.sysavan.pinkfongid.membership.data.source.remote.product.interactive.InteractiveProductRemoteImpl

class ProductRepositoryImpl(
    remote: InteractiveProductRemoteImpl,
    cache: ProductCacheImpl,
) : ProductRepository {
    /**
     * Concrete implementations come in through the constructor but are held as their interface
     * types.
     */
    private val remote: ProductRemote = remote
    val cache: ProductCache = cache

    override suspend fun forceFetchPage(request: ProductRequest): Result<ProductPage> {
        // Logging failures are ignored
        runCatching {
            CommonHelper.getLogger("Membership").d("[Force fetch page] $request", null)
        }
        return when (val result = remote.fetchPage(request)) {
            is Result.Success -> {
                val pageResponse = result.value
                // Used as an expression without else, this when compiles only while Interactive
                // and Ptv cover every ProductPageResponse.
                val page = when (pageResponse) {
                    is ProductPageResponse.Interactive -> pageResponse.page
                    is ProductPageResponse.Ptv -> pageResponse.page
                }
                Result.success(page)
            }

            is Result.Error -> {
                runCatching {
                    CommonHelper.getLogger("Membership").d("[Force fetch page] error. and cache NULL!!", null)
                }
                // The same Error object goes back to the caller, so its details are kept.
                result
            }
        }
    }

}
