package app.continuation

import app.membership2.ReloadableSource
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipts
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.ReceiptRequest
import kr.co.sysavan.pinkfongid.membership.data.toOwnedItems
import membership.MembershipDataSource
import membership.product.ProductRepositoryImpl
import purchase.PurchaseRepository
import user.UserInfoProvider

/**
 * Base of a store's product sync: product pages, receipts and owned items. A reload deletes the
 * owned items.
 */
abstract class BaseProductSync(
    protected val productRepo: ProductRepositoryImpl,
    protected val membership: MembershipDataSource,
    protected val purchase: PurchaseRepository,
    protected val userInfo: UserInfoProvider,
) : ReloadableSource {
    abstract suspend fun fetchProductPage(productGroup: String): Result<*>

    abstract suspend fun deleteOwnedItems(): Result<*>

    override suspend fun reload(): Result<*> = deleteOwnedItems()

    /**
     * Registers the receipts, except cached receipts whose hash is the one kept from the last
     * registration: those give the cached owned items without a server call.
     */
    suspend fun syncReceipts(request: ReceiptRequest): Result<*> {
        if (request.isCached() && request.receiptHash() == membership.cache.getHash()) {
            return Result.success(membership.cache.getItems().toOwnedItems())
        }
        return membership.registerReceipt(request)
    }

    /**
     * Registers a store's receipts with the membership server: those of a purchase just made, or
     * with none given, the store's owned purchases (a restore, cached: skipped while unchanged).
     */
    suspend fun syncSource(receipts: IAPReceipts?): Result<*> {
        val source = receipts ?: when (val restored = purchase.queryPurchase()) {
            is Result.Success -> restored.value as IAPReceipts
            is Result.Error -> return restored
        }
        val list = (source as IAPReceipts.Google).data.receipts.map {
            ReceiptRequest.Receipt(it.orderId ?: it.purchaseToken, it.productId, it.purchaseToken)
        }
        return syncReceipts(ReceiptRequest(ReceiptRequest.Payload(membership.getCacheKey(), ReceiptRequest.Purchases(list)), receipts == null))
    }

    /** Buys through the store, then registers the purchase's receipts; a store failure as it is. */
    suspend fun purchaseSource(params: PurchaseParams): Result<*> {
        val bought = purchase.purchase(params)
        if (bought !is Result.Success) {
            return bought
        }
        return syncSource(bought.value as IAPReceipts)
    }

    /** The token step: the store's owned purchases registered under the cache key (restore). */
    suspend fun syncToken(): Result<*> = syncSource(null)

    companion object {
        /** Loading a sync section: its owned items dropped (reload). */
        @JvmStatic
        suspend fun loadSection(sync: BaseProductSync): Result<*> = sync.reload()

        /** Processing a sync section: the given receipts (or, with none, the owned purchases) registered. */
        @JvmStatic
        suspend fun processSection(sync: BaseProductSync, receipts: Any?): Result<*> = sync.syncSource(receipts as IAPReceipts?)

        /** Finishing a sync section: the owned purchases registered (restore). */
        @JvmStatic
        suspend fun finishSection(sync: BaseProductSync): Result<*> = sync.syncSource(null)
    }
}
