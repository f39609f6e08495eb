package kr.co.sysavan.pinkfongid.membership.data.source.local.membership

import kr.co.sysavan.pinkfongid.membership.data.OwnedItem

/** The owned items last received, with their version, the account's token and the receipt hash. */
interface MembershipCache {
    /** The account's token, or "" before one is received. */
    fun getCacheKey(): String

    fun getItems(): List<OwnedItem>?

    fun setItems(items: List<OwnedItem>?)

    fun setVersion(version: Long?)

    fun getHash(): String?

    fun setHash(hash: String?)

    fun setToken(token: String?)

    fun clear()
}
