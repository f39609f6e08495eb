package kr.co.sysavan.pinkfongid.membership.data.source.local.product

/** ProductCache in memory: a page fetched longer than [lifetimeMillis] ago, or never, is expired. */
class ProductCacheImpl(private val lifetimeMillis: Long = 60 * 60 * 1000L) : ProductCache {
    var updatedAt = 0L

    override fun isExpired(): Boolean = updatedAt == 0L || System.currentTimeMillis() - updatedAt > lifetimeMillis
}
