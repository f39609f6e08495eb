package membershipui

import app.membership.InteractiveProductState
import app.membership.product.MembershipPurchaseViewModel
import app.membership.product.loadPage
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Resumes a purchase kept through sign-in: the page is loaded again (as the signed-in account
 * sees it) and the product of store id [payload] is tapped again, through the purchasability rules.
 */
class PendingPurchaseFlow(
    private val vm: MembershipPurchaseViewModel,
    private val payload: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        vm.loadPage()
        val states = (vm.productsLiveData.value as? List<*>).orEmpty()
        val state = states.firstOrNull { (it as? InteractiveProductState)?.product?.storeId == payload } ?: return
        vm.selectBundle(state as InteractiveProductState, states)
    }
}
