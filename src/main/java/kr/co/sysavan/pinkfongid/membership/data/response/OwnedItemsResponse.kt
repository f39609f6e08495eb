package kr.co.sysavan.pinkfongid.membership.data.response

import kr.co.sysavan.pinkfongid.membership.data.OwnedItem

/**
 * Owned items as the membership server sends them, with the list version and, after a receipt
 * registration, the account's token and whether the receipts are to be remembered by hash.
 */
class OwnedItemsResponse(
    val items: List<OwnedItem?>?,
    val version: Long?,
    val token: String?,
    val hasHash: Boolean,
)
