package app.google

import app.auth.PidAuthManager
import app.continuation.BaseProductSync
import app.membership2.MembershipApi
import app.membership2.ReloadableSource
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipts
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams
import kr.co.sysavan.pinkfongid.membership.data.request.LoginRequest
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest
import purchase.PurchaseRepository

/**
 * The membership use case on Google Play: a purchase goes to Play (acknowledged there), its receipt
 * to the membership server, and the product page of [productGroup] comes back refreshed; a restore
 * registers the store's owned purchases the same way. Sign-in is PinkfongID's.
 */
class GoogleMembershipUseCase(
    private val sync: BaseProductSync,
    private val purchases: PurchaseRepository,
    private val productGroup: String,
) : MembershipApi, ReloadableSource by sync {
    private var member = false

    override fun logout() = PidAuthManager.clearUserData()

    override fun getAccessToken(): String = PidAuthManager.state.accessToken.orEmpty()

    /** Starts PinkfongID's sign-in page; its result comes back to the activity with the request code. */
    override suspend fun login(loginRequest: LoginRequest): Any? {
        loginRequest.activity.startActivityForResult(PidAuthManager.createAuthIntent(false), loginRequest.requestCode)
        return null
    }

    override fun isMember(): Boolean = member

    override fun setMember(value: Boolean) {
        member = value
    }

    /** Restore: the store's owned purchases registered, then the refreshed page. */
    override suspend fun fetchStatus(): Any? {
        val registered = sync.syncSource(null)
        if (registered is Result.Error) {
            return registered
        }
        return sync.fetchProductPage(productGroup)
    }

    override suspend fun fetchProfile(): Any? = PidAuthManager.authStateFlow.value

    override fun isLoggedIn(): Boolean = PidAuthManager.isLoggedIn

    override suspend fun requestPurchase(purchaseRequest: PurchaseRequest): Any? {
        val params = when (purchaseRequest) {
            is PurchaseRequest.Google.Subs ->
                PurchaseParams.Google.Subs(purchaseRequest.activity, purchaseRequest.storeId, purchaseRequest.oldPurchaseToken)
            else -> return Result.failure(State.UnknownError)
        }
        val bought = purchases.purchase(params)
        if (bought !is Result.Success) {
            return bought
        }
        val registered = sync.syncSource(bought.value as IAPReceipts)
        if (registered is Result.Error) {
            return registered
        }
        return sync.fetchProductPage(productGroup)
    }
}
