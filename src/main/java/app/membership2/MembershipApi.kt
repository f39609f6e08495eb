package app.membership2

import kr.co.sysavan.pinkfongid.membership.data.request.LoginRequest
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest

/**
 * Login, status, profile and purchase calls suspend; the token and flag accessors
 * return at once.
 */
interface MembershipApi {
    fun logout()

    fun getAccessToken(): String

    suspend fun login(loginRequest: LoginRequest): Any?

    fun isMember(): Boolean

    suspend fun fetchStatus(): Any?

    fun setMember(value: Boolean)

    suspend fun fetchProfile(): Any?

    fun isLoggedIn(): Boolean

    suspend fun requestPurchase(purchaseRequest: PurchaseRequest): Any?
}
