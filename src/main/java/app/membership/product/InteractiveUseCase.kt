package app.membership.product

import app.auth.PidAuthManager
import app.auth.StartLoginCoroutine
import app.continuation.BaseProductSync
import app.membership2.MembershipApi
import app.membership2.ReloadableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams
import kr.co.sysavan.pinkfongid.membership.data.request.LoginRequest
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest
import kr.co.sysavan.sscore.SdkState

/**
 * The interactive store's membership use case over the product and receipt sync: its status is
 * the product page of [productGroup], reloading drops the owned items (hidden menu), sign-in is
 * the PID's (StartLoginCoroutine: one sign-in for quick repeated taps). Buying goes through the
 * market (acknowledged there), its receipt to the membership server, then the refreshed page; the
 * status first registers the market's owned purchases (restore; skipped while unchanged). A failed
 * restore doesn't keep the page back: the page comes with the restore's failure state.
 */
class InteractiveUseCase(private val sync: BaseProductSync, private val productGroup: String) :
    MembershipApi, ReloadableSource by sync {
    private var member = false

    override fun logout() {
        PidAuthManager.clearUserData()
    }

    override fun getAccessToken(): String = SdkState.current()

    override suspend fun login(loginRequest: LoginRequest): Any? {
        coroutineScope(StartLoginCoroutine(loginRequest.activity, loginRequest.requestCode, null) as suspend CoroutineScope.() -> Unit)
        return null
    }

    override fun isMember(): Boolean = member

    override suspend fun fetchStatus(): Any? {
        val restored = sync.syncSource(null)
        val page = sync.fetchProductPage(productGroup)
        return if (restored is Result.Error && page is Result.Success) page.copy(state = restored.state) else page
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
            is PurchaseRequest.Google.InApp -> PurchaseParams.Google.GoogleInApp(purchaseRequest.activity, purchaseRequest.storeId)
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
