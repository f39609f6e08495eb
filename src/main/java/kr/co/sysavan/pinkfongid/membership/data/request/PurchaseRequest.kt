package kr.co.sysavan.pinkfongid.membership.data.request

import android.app.Activity

/** A purchase the user asked for, by store. */
sealed class PurchaseRequest {
    abstract val storeId: String

    sealed class Google : PurchaseRequest() {
        abstract val activity: Activity

        /** The store's product type ("subs" for a subscription, "inapp" for a single item). */
        abstract fun productType(): String

        /** A subscription; [oldPurchaseToken] is the one replaced, with [prorationMode]. */
        class Subs(override val activity: Activity, override val storeId: String, val oldPurchaseToken: String?, val prorationMode: Int) : Google() {
            override fun productType(): String = "subs"
        }

        /** A single item (Play's in-app product). */
        class InApp(override val activity: Activity, override val storeId: String) : Google() {
            override fun productType(): String = "inapp"
        }
    }

    class Amazon(override val storeId: String) : PurchaseRequest()
}
