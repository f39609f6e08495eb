package kr.co.sysavan.pinkfongid.membership.data.param

import kr.co.sysavan.pinkfongid.membership.data.Result

/** Consumes the purchase of [purchaseToken]; [callback] gets the result. */
sealed class ConsumeParams {
    class Google(val purchaseToken: String, val callback: ((Result<*>) -> Unit)?) : ConsumeParams()
}
