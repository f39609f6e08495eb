/*
 * Says what a store is asked to sell: the Google variants carry the Activity the Play purchase
 * flow is launched from, while Amazon needs only the store id.
 */
package kr.co.sysavan.pinkfongid.membership.data.param

import android.app.Activity

/** What a store is asked to sell. */
sealed class PurchaseParams {
    abstract val storeId: String

    sealed class Google : PurchaseParams() {
        abstract val activity: Activity

        class Subs(override val activity: Activity, override val storeId: String, val oldPurchaseToken: String?) : Google()

        class GoogleInApp(override val activity: Activity, override val storeId: String) : Google()
    }

    class Amazon(override val storeId: String) : PurchaseParams()
}
