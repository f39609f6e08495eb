package kr.co.sysavan.pinkfongid.membership.data

import android.content.Context

/**
 * The purchase states a product's dialog is chosen by (purchaseflow.PurchaseStateObserver): each is
 * the product's status code, as the product server sends it or the purchasability rules set it
 * (Product.Interactive.UnPurchasableStatus names). A TV product carries no status.
 */
interface PurchaseStateChecks {
    private fun status(): String? = (this as? Product.Interactive)?.getStatusMessage()

    private fun statusIs(code: String) = status() == code

    /** The product's states come with the page and the rules: nothing to set up. */
    fun initialize(context: Context) {}

    fun initialize(context: Context, pid: String?, productId: String?, storeId: String?, extra: String?) {}

    fun getPid(): String? = null

    fun getExtra(): String? = null

    fun isSubscriptionGranted() = statusIs(Product.Interactive.UnPurchasableStatus.AlreadySubscribed.getCode())

    fun isEntitled() = statusIs(Product.Interactive.UnPurchasableStatus.SubscribedFromOtherStores.getCode())

    fun isSubscribedByOtherPid() = statusIs(Product.Interactive.UnPurchasableStatus.SubscribedTotalSubsByOtherPid.getCode())

    fun isSubscribedByCurrentPidRequireLogin() = statusIs(Product.Interactive.UnPurchasableStatus.SubscribedTotalSubsByCurrentPidAndRequireLogin.getCode())

    fun isSubscribedByOtherPidRequireLogin() = statusIs(Product.Interactive.UnPurchasableStatus.SubscribedSubsRequireLogin.getCode())

    fun isPurchasedByOtherPidRequireLogin() = statusIs(Product.Interactive.UnPurchasableStatus.PurchasedNcItemByOtherPidAndRequireLogin.getCode())

    fun isScheduledForSale() = statusIs("ScheduledForSale")

    fun isReadyForDownUpGrade() = statusIs("ReadyForDownUpGrade")

    fun isReadyForDownUpGradeOtherStore() = statusIs("ReadyForDownUpGradeOtherStore")

    fun isNotSupportedCountry() = statusIs("NotSupportedCountry")

    fun isPurchaseBlocked() = statusIs("PurchaseBlocked")

    fun isLoadingRequired() = statusIs("LoadingRequired")

    fun isUnsubscribedByOtherPidRequireLogin() = statusIs("UnsubscribedSubsByOtherPidAndRequireLogin")

    fun isSubscribedPtvByOtherPidRequireLogin() = statusIs("SubscribedPtvSubsByOtherPidAndRequireLogin")

    fun isSubscribedPtv() = statusIs("SubscribedPtvSubs")

    fun getDebugInfo(): String = "${(this as Product).productId} status=${status()}"
}
