package app.membership.sync

import membership.MembershipDataSource
import kr.co.sysavan.pinkfongid.membership.data.PidUserInfo
import kr.co.sysavan.pinkfongid.membership.data.ProductDetail
import kr.co.sysavan.pinkfongid.membership.data.ProductPage
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.pinkfongid.membership.data.Token
import kr.co.sysavan.pinkfongid.membership.data.applyDetails
import kr.co.sysavan.pinkfongid.membership.data.productIds
import kr.co.sysavan.pinkfongid.membership.data.request.DeleteOwnedItemsRequest
import kr.co.sysavan.pinkfongid.membership.data.request.ProductDetailRequest
import kr.co.sysavan.pinkfongid.membership.data.request.ProductRequest
import membership.product.ProductRepositoryImpl
import purchase.PurchaseRepository
import app.membership2.ReloadableSource
import app.continuation.BaseProductSync
import user.UserInfoProvider

/**
 * Syncs products with their full product details.
 *
 * @param productRepo Product repository.
 * @param membership Membership account data source.
 * @param purchase Purchase service.
 * @param userInfo Provides user information.
 */
internal class PurchaseSyncer(
    productRepo: ProductRepositoryImpl,
    membership: MembershipDataSource,
    purchase: PurchaseRepository,
    userInfo: UserInfoProvider
) : BaseProductSync(productRepo, membership, purchase, userInfo), ReloadableSource {
    private val ms = membership
    private val ps = purchase
    private val up = userInfo

    /**
     * Fetches the product page and fills in the product details.
     *
     * @return The result of the product page request.
     */
    override suspend fun fetchProductPage(productGroup: String): Result<*> {
        // The cache key is part of the token, so page requests are keyed per membership account.
        val token = Token(productGroup, ms.getCacheKey())
        val request = ProductRequest(token, productRepo.cache.isExpired())

        // Details are filled in only on success; a failed result is returned as is.
        val result = productRepo.forceFetchPage(request)
        if (result is Result.Success) {
            syncProductDetails(result.value as ProductPage)
        }
        return result
    }

    /**
     * Gets product information from the server.
     *
     * @param page the product page to update.
     */
    suspend fun syncProductDetails(page: ProductPage) {
        // Throws IllegalArgumentException for any page that is not Interactive, so a successful
        // non-interactive page also makes fetchProductPage throw.
        require(page is ProductPage.Interactive)

        val idList = page.products

        // A null or empty product list makes no detail request.
        if (idList.isNullOrEmpty())
            return

        val bundleCodeList = productIds(page.products)

        // The detail request is skipped when no ids are extracted.
        if (bundleCodeList.isEmpty())
            return

        val request = ProductDetailRequest.Amazon(bundleCodeList)

        val result = ps.marketRemote.fetchProductDetails(request)
        if (result is Result.Success) {
            val productInfo = result.value as List<ProductDetail>
            // Details are applied to the page's products in place; on failure the page keeps no
            // details and no error is returned.
            applyDetails(page.products, productInfo)
        }
    }

    /**
     * Deletes the owned items of the current PinkfongID user.
     *
     * @return The result of the delete request.
     */
    override suspend fun deleteOwnedItems(): Result<*> {
        val purchase = ps
        if (purchase !is PurchaseRepository)
            return Result.error(State.UnknownError)

        // Users who are not PidUserInfo are sent with id 0.
        val pid = up.source.getUserInfo().let { if (it is PidUserInfo) it.id else 0L }
        val request = DeleteOwnedItemsRequest.Amazon(pid, ms.getCacheKey())

        // The owned-items cache is cleared before the remote call, so it stays empty even if the
        // delete fails.
        ms.cache.setItems(null)
        return ms.remote.deleteOwnedItems(request)
    }
}
