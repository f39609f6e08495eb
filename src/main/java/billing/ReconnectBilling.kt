/*
 * Waits the current retry delay, then reconnects only while the app process is at least STARTED,
 * doubling the delay up to 32000 ms each time.
 */
package billing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.delay
import kr.co.sysavan.pinkfongid.membership_google.BillingClientLifecycle

suspend fun reconnectBilling(lifecycle: BillingClientLifecycle) {
    delay(lifecycle.retryDelay)

    // 앱이 STARTED 이상일 때만 재연결
    if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        // Returning here leaves retryDelay unchanged for the next attempt.
        return
    }

    // 연결 재시도 delay 증가
    lifecycle.retryDelay = minOf(32000L, lifecycle.retryDelay * 2)
    lifecycle.reconnect()
}
