package kr.co.sysavan.pinkfongid.membership.data.source.local.product

/** Whether the product page last fetched is too old to use. */
interface ProductCache {
    fun isExpired(): Boolean
}
