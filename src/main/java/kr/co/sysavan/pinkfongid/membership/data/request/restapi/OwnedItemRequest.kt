package kr.co.sysavan.pinkfongid.membership.data.request.restapi

/** Asks the membership server for the items owned under [cacheKey]. */
data class OwnedItemRequest(val cacheKey: String)
