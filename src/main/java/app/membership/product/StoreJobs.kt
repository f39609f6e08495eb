package app.membership.product

import android.app.Activity
import app.membership2.ReloadableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kr.co.sysavan.pinkfongid.membership.data.ProductPage
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest
import kotlin.coroutines.Continuation

/** The store's view model under the name its Kotlin parts use. */
typealias ProductViewModel = MembershipPurchaseViewModel

/** Loads the product page (the use case's reload) and publishes it, or the state that kept it. */
internal suspend fun ProductViewModel.loadPage() {
    val result = withContext(ioDispatcher) {
        if (useCase2 is ReloadableSource) fetchProducts() else Result.error(kr.co.sysavan.pinkfongid.membership.data.State.UnknownError)
    }
    when (result) {
        is Result.Success -> if (result.value is ProductPage.Interactive) {
            MembershipPurchaseViewModel.applyProductPage(this, result)
        }
        is Result.Error -> openPrivacyEvent.value = result.state
    }
}

// The view model's jobs as the classes its Java side launches.
class LoadProductsCoroutine(private val vm: MembershipPurchaseViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = vm.loadPage()
}

class RefreshCoroutine(private val vm: MembershipPurchaseViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = vm.loadPage()
}

class SelectTabCoroutine(private val vm: MembershipPurchaseViewModel, private val index: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = vm.loadPage()
}

class LoginCoroutine(private val vm: MembershipPurchaseViewModel, private val activity: Activity, private val mode: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = vm.login(activity, mode)
}

/** The purchase; its result handling (PurchaseResultCoroutine.kt) is joined by the purchases area. */
class PurchaseResultCoroutine(private val vm: MembershipPurchaseViewModel, private val request: PurchaseRequest, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        withContext(vm.ioDispatcher) { vm.useCase2.requestPurchase(request) }
        vm.isPurchasing.value = false
    }
}

class SourceReloadJob(private val vm: MembershipPurchaseViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = vm.handleProductResult()
}

class FetchPurchaseResultCoroutine(private val vm: MembershipPurchaseViewModel, private val productCode: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = vm.fetchPurchaseResult(productCode)
}
