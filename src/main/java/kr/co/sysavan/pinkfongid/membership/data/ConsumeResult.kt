package kr.co.sysavan.pinkfongid.membership.data

/** A consumed store purchase, with the store's response code and message. */
sealed class ConsumeResult {
    data class Google(val purchaseToken: String?, val responseCode: Int, val debugMessage: String?) : ConsumeResult()
}
