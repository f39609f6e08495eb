/*
 * Creates a ProductViewModel from the given MembershipApi and ProductStateMapper, but only when
 * the global SdkState config is an InteractiveConfig; any other config makes create throw
 * IllegalArgumentException.
 */
package app.membership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.InteractiveConfig
import app.membership.product.ProductViewModel
import app.membership2.MembershipApi
import kr.co.sysavan.pinkfongid.membership.data.Product
import kr.co.sysavan.sscore.SdkState

class ProductViewModelFactory(
    repository: MembershipApi,
    caseHandler: ProductStateMapper,
) : ViewModelProvider.Factory {
    private val repository = repository
    private val caseHandler = caseHandler

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val config = SdkState.config.config
        when (config) {
            is InteractiveConfig -> {
                // modelClass is not consulted, and the result is cast unchecked to T.
                return (ProductViewModel(
                    repository,
                    caseHandler
                ) as T)
            }
            else -> throw IllegalArgumentException()
        }
    }
}
