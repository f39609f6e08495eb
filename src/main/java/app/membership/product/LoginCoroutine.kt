/*
 * Wraps the activity and mode in a LoginRequest and hands it to useCase2.login.
 */
package app.membership.product

import android.app.Activity
import kr.co.sysavan.pinkfongid.membership.data.request.LoginRequest

internal suspend fun ProductViewModel.login(activity: Activity, mode: Int) {
    useCase2.login(
        LoginRequest(activity, mode)
    )
}
