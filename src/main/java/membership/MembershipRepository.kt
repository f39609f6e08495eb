/*
 * Keeps owned-item data in step between a remote membership service and a local cache, and uses
 * the cache as a fallback. Each operation calls the remote first. On Success it writes items and
 * version, plus token and hash for receipts, into the cache. On Error it returns the cached items
 * as a Success that keeps the error's state, or returns the Error itself when nothing is cached.
 * Receipt registration goes either to the caching registration path or to the sync path, depending
 * on the request.
 */
package membership

import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.OwnedItemRequest
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.ReceiptRequest
import kr.co.sysavan.pinkfongid.membership.data.source.local.membership.MembershipCache
import kr.co.sysavan.pinkfongid.membership.data.source.local.membership.MembershipCacheImpl
import kr.co.sysavan.pinkfongid.membership.data.source.remote.membership.BaseMembershipRemote
import kr.co.sysavan.pinkfongid.membership.data.source.remote.membership.MembershipRemote
import kr.co.sysavan.pinkfongid.membership.data.toOwnedItems
import kr.co.sysavan.sscore.TaggedLogger

class MembershipRepository(
    remote: BaseMembershipRemote,
    cache: MembershipCacheImpl
) : MembershipDataSource {

    /**
     * The constructor arguments are exposed through their interface types to satisfy
     * MembershipDataSource.
     */
    override val remote: MembershipRemote = remote
    override val cache: MembershipCache = cache

    override fun getCacheKey(): String {
        return cache.getCacheKey()
    }

    override suspend fun fetchOwnedItems(
        request: OwnedItemRequest
    ): Result<*> {
        require(request is OwnedItemRequest)
        // Logging is wrapped in runCatching so a logger failure cannot abort the fetch.
        runCatching {
            TaggedLogger("Membership").d("[Fetch owned items] Request $request", null)
        }
        when (val result = remote.fetchOwnedItems(request)) {
            is Result.Error -> {
                // A non-null cache turns the failure into a Success holding the cached items,
                // while result.state still carries the error; a null cache lets the Error pass
                // through unchanged.
                val cacheItems = cache.getItems()
                if (cacheItems != null) {
                    runCatching {
                        TaggedLogger("Membership").d("[Fetch owned items] Error! but load cache $cacheItems", null)
                    }
                    return Result.Success(cacheItems.toOwnedItems(), state = result.state)
                }
                return result
            }
            is Result.Success -> {
                runCatching {
                    TaggedLogger("Membership").d("[Fetch owned items] Save owned items in cache", null)
                }
                val items = result.value.items.toOwnedItems()
                // Version and items are both taken from the same response, so the cache reflects
                // one server reply.
                cache.setVersion(version = result.value.version)
                cache.setItems(items = items)
                return Result.success(items)
            }
        }
    }

    override suspend fun registerReceipt(
        request: ReceiptRequest
    ): Result<*> {
        // isCached() picks the path: true registers the receipt and stores token and hash, false
        // syncs the receipt list.
        if (request.isCached()) {
            return registerReceiptAndCache(request = request)
        } else {
            return syncReceipt(request = request)
        }
    }

    override suspend fun registerReceiptAndCache(
        request: ReceiptRequest
    ): Result<*> {
        // Hash and token are nulled before the remote call, so on Error they stay cleared even
        // when cached items are returned.
        cache.setHash(null)
        cache.setToken(null)
        when (val result = remote.registerReceipt(request)) {
            is Result.Error -> {
                val cacheItems = cache.getItems()
                if (cacheItems != null) {
                    return Result.Success(cacheItems.toOwnedItems(), state = result.state)
                }
                return result
            }
            is Result.Success -> {
                val items = result.value.items.toOwnedItems()
                // The receipt hash is stored only when the server reports hasHash; otherwise it
                // stays null from the reset above.
                if (result.value.hasHash) {
                    cache.setHash(request.receiptHash())
                }
                cache.setToken(token = result.value.token)
                cache.setItems(items = items)
                cache.setVersion(version = result.value.version)

                return Result.success(items)
            }
        }
    }

    override suspend fun syncReceipt(
        request: ReceiptRequest
    ): Result<*> {
        cache.setHash(null)
        // A null or empty receipt list clears the whole cache and returns an empty Success without
        // calling the remote.
        if (request.payload.purchases.receipts.isNullOrEmpty()) {
            cache.clear()
            return Result.success(emptyList<Any>())
        } else {
            // The token is cleared only on the remote path, while the hash is cleared on both
            // paths.
            cache.setToken(null)
            when (val result = remote.syncReceipt(request)) {
                is Result.Error -> {
                    val cacheItems = cache.getItems()
                    if (cacheItems != null) {
                        return Result.Success(cacheItems.toOwnedItems(), state = result.state)
                    }
                    return result
                }
                is Result.Success -> {
                    val items = result.value.items.toOwnedItems()
                    cache.setItems(items = items)
                    cache.setVersion(version = result.value.version)
                    cache.setToken(result.value.token)
                    return Result.success(items)
                }
            }
        }
    }

}
