/*
 * Declares one suspending call that fetches a product page for a request and returns it wrapped in
 * Result.
 */
package membership.product

import kr.co.sysavan.pinkfongid.membership.data.ProductPage
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.request.ProductRequest

/** Product pages. */
interface ProductRepository {
    suspend fun forceFetchPage(request: ProductRequest): Result<ProductPage>
}
