/*
 * Runs the purchase on ioDispatcher, then ends the purchasing state and branches on the Result. On
 * a success with no recovered state, it refreshes button states and bundles from the returned
 * interactive page and logs the completed purchase for Google or Amazon requests. It then decides
 * whether to show the sign-in popup. A recovered state or an error state goes to showErrorEvent
 * instead.
 */
package app.membership.product

import app.membership.product.MembershipPurchaseViewModel.logCompletedPurchase
import strings.StringUtils
import androidx.lifecycle.LiveData
import kotlinx.coroutines.withContext
import kr.co.sysavan.pinkfongid.membership.data.Product
import kr.co.sysavan.pinkfongid.membership.data.ProductPage
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.findProduct
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest

internal suspend fun ProductViewModel.purchaseResult(purchaseRequest: PurchaseRequest) {
    val purchaseResult = withContext(ioDispatcher) {
        purchase(purchaseRequest)
    }
    // Cleared before any branch, so every outcome ends the purchasing state.
    isPurchasing.value = false
    if (purchaseResult is Result.Success) {
        // A null recoveredState() means the success must carry an Interactive page, or require throws
        // IllegalArgumentException.
        if (purchaseResult.recoveredState() == null) {
            require(purchaseResult.value is ProductPage.Interactive)
            // Read before the page updates; it decides the popup at the end.
            val isLoggedIn = useCase2.isLoggedIn()
            updateButtonStates((purchaseResult.value as ProductPage.Interactive).products)
            updateBundleList((purchaseResult.value as ProductPage.Interactive).products)
            // This holds a type string, not an id: Google requests use productType(), and Amazon
            // requests use the matched product's getType(), or an empty string when no product
            // matches storeId.
            var productId = ""
            if(purchaseRequest is PurchaseRequest.Google) {
                productId = purchaseRequest.productType()
            } else {
                // Any request that is not Google is cast to Amazon here; another subtype would
                // throw ClassCastException.
                productId = (findProduct((purchaseRequest as PurchaseRequest.Amazon).storeId, (purchaseResult.value as ProductPage.Interactive).products) as Product.Interactive?)?.getType() ?: ""
            }
            // Null values of these LiveData are logged as "0".
            val purchaseCount = purchaseCount as LiveData<String>
            val cashAmount = cashAmount as LiveData<String>
            if(purchaseRequest is PurchaseRequest.Google) {
                // Logging happens only when storeId matches a product in the returned page;
                // otherwise nothing is logged.
                val inAppProduct = findProduct((purchaseRequest as PurchaseRequest.Google).storeId, (purchaseResult.value as ProductPage.Interactive).products) as Product.Interactive?
                if(inAppProduct != null) {
                    logCompletedPurchase(
                        cashAmount.value ?: "0",
                        purchaseCount.value ?: "0",
                        inAppProduct.productId,
                        inAppProduct.inApp?.id ?: "",
                        inAppProduct.purchaseType ?: ""
                    )
                }
            } else if(purchaseRequest is PurchaseRequest.Amazon) {
                val amzProduct = findProduct((purchaseRequest as PurchaseRequest.Amazon).storeId, (purchaseResult.value as ProductPage.Interactive).products) as Product.Interactive?
                if(amzProduct != null) {
                    logCompletedPurchase(
                        cashAmount.value ?: "0",
                        purchaseCount.value ?: "0",
                        amzProduct.productId,
                        amzProduct.inApp?.id ?: "",
                        amzProduct.purchaseType ?: ""
                    )
                }
            }
            // The popup shows only when the user is signed out and the type contains "subs", e.g.
            // a signed-out purchase of a type containing "subs" gives true, while a signed-in one
            // gives false.
            showSignInPopup.value = !isLoggedIn && StringUtils.contains(productId, "subs")
        } else {
            // A non-null recoveredState() becomes the screen state, with no page update or logging.
            showErrorEvent.value = purchaseResult.recoveredState()
        }
    } else if (purchaseResult is Result.Error) {
        // The error's state is passed to the screen unchanged.
        showErrorEvent.value = purchaseResult.state
    }
}
