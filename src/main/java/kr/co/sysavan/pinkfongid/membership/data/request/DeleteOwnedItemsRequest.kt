package kr.co.sysavan.pinkfongid.membership.data.request

/** Deletes every item the membership server holds for the user and cache key. */
sealed class DeleteOwnedItemsRequest {
    abstract val pid: Long
    abstract val cacheKey: String

    data class Amazon(override val pid: Long, override val cacheKey: String) : DeleteOwnedItemsRequest()
}
