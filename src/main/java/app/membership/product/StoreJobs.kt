/*
 * Runs the store view model's work as coroutine bodies that its Java side launches: loading the
 * product page on ioDispatcher and publishing it, refreshing and clearing the restoring flag,
 * signing in, purchasing and fetching purchase results. The load, refresh and tab jobs all go
 * through loadPage, so each of them fetches the use case's whole status again. Two extensions give
 * findFirstVisibleItemPosition and findViewByPosition the short names the scroll listener calls.
 */
package app.membership.product

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kr.co.sysavan.pinkfongid.membership.data.ProductPage
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest
import kotlin.coroutines.Continuation

/** The store's view model under the name its Kotlin parts use. */
typealias ProductViewModel = MembershipPurchaseViewModel

/** Loads the product page (the use case's status) and publishes it, or the state that kept it. */
internal suspend fun ProductViewModel.loadPage() {
    // fetchStatus runs on ioDispatcher, and the cast throws if the use case returns anything other
    // than a Result.
    val result = withContext(ioDispatcher) { useCase2.fetchStatus() as Result<*> }
    // A Success whose value is not an interactive page publishes nothing at all.
    when (result) {
        is Result.Success -> if (result.value is ProductPage.Interactive) {
            // The page's image URLs are published before the page itself is applied.
            imageUrls.value = (result.value as ProductPage.Interactive).imageUrls
            MembershipPurchaseViewModel.applyProductPage(this, result)
        }
        is Result.Error -> openPrivacyEvent.value = result.state
    }
}

// The view model's jobs as the classes its Java side launches.
class LoadProductsCoroutine(private val vm: MembershipPurchaseViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Loads once and leaves no flag to reset afterwards, unlike RefreshCoroutine.
     */
    override suspend fun invoke(p1: CoroutineScope) = vm.loadPage()
}

class RefreshCoroutine(private val vm: MembershipPurchaseViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        vm.loadPage()
        // isRestoring is cleared only after loadPage returns; if loadPage throws, the flag stays
        // true.
        vm.isRestoring.value = false
    }
}

class SelectTabCoroutine(private val vm: MembershipPurchaseViewModel, private val index: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = vm.loadPage()
}

class LoginCoroutine(private val vm: MembershipPurchaseViewModel, private val activity: Activity, private val mode: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = vm.login(activity, mode)
}

/** The purchase and its result (PurchaseResultCoroutine.kt). */
class PurchaseResultCoroutine(private val vm: MembershipPurchaseViewModel, private val request: PurchaseRequest, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The body's result is dropped, so the job completes with Unit.
        vm.purchaseResult(request)
    }
}

class SourceReloadJob(private val vm: MembershipPurchaseViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = vm.handleProductResult()
}

class FetchPurchaseResultCoroutine(private val vm: MembershipPurchaseViewModel, private val productCode: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = vm.fetchPurchaseResult(productCode)
}

/** findFirstVisibleItemPosition under its R8 name (ProductListScrollListener). */
internal fun LinearLayoutManager.O0(): Int = findFirstVisibleItemPosition()

/** findViewByPosition under its R8 name (ProductListScrollListener). */
internal fun RecyclerView.LayoutManager.q(position: Int): View? = findViewByPosition(position)
