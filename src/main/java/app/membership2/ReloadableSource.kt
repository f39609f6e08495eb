/*
 * Declares a single suspending reload that returns the membership SDK's Result.
 */
package app.membership2

import kr.co.sysavan.pinkfongid.membership.data.Result

/**
 * One suspending reload.
 */
interface ReloadableSource {
    suspend fun reload(): Result<*>
}
