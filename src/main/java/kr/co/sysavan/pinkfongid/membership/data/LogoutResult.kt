package kr.co.sysavan.pinkfongid.membership.data

/** How a sign-out ended; callbacks get its [code]. */
enum class LogoutResult {
    Ok,
    Failure,
    Cancel;

    val code: Int
        get() = ordinal
}
