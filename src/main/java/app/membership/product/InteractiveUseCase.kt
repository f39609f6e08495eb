package app.membership.product

import app.auth.PidAuthManager
import app.continuation.BaseProductSync
import app.membership2.MembershipApi
import app.membership2.ReloadableSource
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams
import kr.co.sysavan.pinkfongid.membership.data.request.LoginRequest
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest
import kr.co.sysavan.sscore.SdkState

/**
 * The interactive store's membership use case over the product and receipt sync: its status is
 * the product page of [productGroup], reloading drops the owned items (hidden menu), sign-in is
 * the PID's. Buying goes through the market (acknowledged there), its receipt to the membership
 * server, then the refreshed page; the status first registers the market's owned purchases
 * (restore; skipped while unchanged, and a market that can't answer doesn't keep the page back).
 */
class InteractiveUseCase(private val sync: BaseProductSync, private val productGroup: String) :
    MembershipApi, ReloadableSource by sync {
    private var member = false

    override fun logout() {
        PidAuthManager.clearUserData()
    }

    override fun getAccessToken(): String = SdkState.current()

    override suspend fun login(loginRequest: LoginRequest): Any? {
        loginRequest.activity.startActivityForResult(PidAuthManager.createAuthIntent(false), loginRequest.requestCode)
        return null
    }

    override fun isMember(): Boolean = member

    override suspend fun fetchStatus(): Any? {
        sync.syncSource(null)
        return sync.fetchProductPage(productGroup)
    }

    override fun setMember(value: Boolean) {
        member = value
    }

    override suspend fun fetchProfile(): Any? = null

    override fun isLoggedIn(): Boolean = getAccessToken().isNotEmpty()

    override suspend fun requestPurchase(purchaseRequest: PurchaseRequest): Any? {
        val params = when (purchaseRequest) {
            is PurchaseRequest.Google.Subs ->
                PurchaseParams.Google.Subs(purchaseRequest.activity, purchaseRequest.storeId, purchaseRequest.oldPurchaseToken)
            else -> return Result.failure(State.UnknownError)
        }
        val registered = sync.purchaseSource(params)
        if (registered is Result.Error) {
            return registered
        }
        return sync.fetchProductPage(productGroup)
    }

    /** Google Play's use case as the SDK's initializer builds it: the interactive page over Play Billing (Market.INSTANCE). */
    constructor(
        membership: membership.MembershipRepository,
        removeRepository: membership.product.ProductRepositoryImpl,
        userInfoProvider: user.UserInfoProvider,
    ) : this(
        app.membership.sync.PurchaseSyncer(
            removeRepository, membership,
            purchase.PurchaseRepository(billing.BillingRepository(kr.co.sysavan.pinkfongid.membership.data.Market.INSTANCE as kr.co.sysavan.pinkfongid.membership_google.BillingClientLifecycle)),
            userInfoProvider,
        ),
        "interactive",
    )
}
