package kr.co.sysavan.pinkfongid.membership.data.request

import android.app.Activity

/** A purchase the user asked for, by store. */
sealed class PurchaseRequest {
    abstract val storeId: String

    sealed class Google : PurchaseRequest() {
        abstract val activity: Activity

        /** A subscription; [oldPurchaseToken] is the one replaced, with [prorationMode]. */
        class Subs(override val activity: Activity, override val storeId: String, val oldPurchaseToken: String?, val prorationMode: Int) : Google()
    }

    class Amazon(override val storeId: String) : PurchaseRequest()
}
