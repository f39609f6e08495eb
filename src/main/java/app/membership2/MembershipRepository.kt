package app.membership2

import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams

/**
 * The suspending calls resume when their result is in.
 */
interface MembershipRepository {
    suspend fun purchase(param: PurchaseParams): Any?

    suspend fun refresh(): Any?

    fun getProducts(): List<*>

    fun clearCache()

    suspend fun fetchMembership(): Any?
}
