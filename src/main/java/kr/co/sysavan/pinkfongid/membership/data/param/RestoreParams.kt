package kr.co.sysavan.pinkfongid.membership.data.param

import kr.co.sysavan.pinkfongid.membership.data.Result

/** A restore (or history) query; [callback] gets its result. */
sealed class RestoreParams {
    abstract val callback: ((Result<*>) -> Unit)?

    class Google(override val callback: ((Result<*>) -> Unit)?) : RestoreParams()
}
