package kr.co.sysavan.pinkfongid.membership.data

/** Keys a product page request: the product group and the membership account's cache key. */
data class Token(val productGroup: String, val cacheKey: String)
