package kr.co.sysavan.pinkfongid.membership.data

/** An item the membership server holds as owned by the account. */
data class OwnedItem(
    val productId: String?,
    val storeId: String?,
    val expiresAt: Long?,
) {
    /** The store's purchase token, when the server sends one. */
    var purchaseToken: String? = null


    /** Still owned: no expiry, or one still ahead (ms). */
    fun isOwned(): Boolean = expiresAt == null || expiresAt > System.currentTimeMillis()
}

/** The items that name a product, without the empty entries a server list may hold. */
fun List<OwnedItem?>?.toOwnedItems(): List<OwnedItem> =
    this.orEmpty().filterNotNull().filter { !it.productId.isNullOrEmpty() }
