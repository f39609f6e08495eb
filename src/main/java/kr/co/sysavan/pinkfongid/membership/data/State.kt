package kr.co.sysavan.pinkfongid.membership.data

/** Outcome of a membership, product or store call. */
enum class State {
    Ok,
    NotConnectedToInternet,
    RetryOver,
    HttpBadRequest,
    HttpRequestUnauthorized,
    HttpRequestTimeout,
    ServerError,
    UnknownError,
    InvalidItem,
    GoogleBillingUnavailable,
    AmazonBillingFailed,
    PurchaseUserCanceled,
    GoogleItemNotOwned,
    PurchaseUnavailable;

    companion object {
        /** The state an HTTP error status stands for. */
        @JvmStatic
        fun fromHttpCode(code: Int): State = when (code) {
            400 -> HttpBadRequest
            401 -> HttpRequestUnauthorized
            408 -> HttpRequestTimeout
            in 500..599 -> ServerError
            else -> UnknownError
        }
    }
}
