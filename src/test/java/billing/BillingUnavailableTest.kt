/*
 * Uses the real BillingClient through BillingClientLifecycle with no Play store, so both the query
 * and the purchase answer GoogleBillingUnavailable. It then follows retryDelay. After the failed
 * setup the delay is 8000 ms, and reconnects, which happen only once an activity is started,
 * double it to 16000 and then 32000, where it stays.
 */
package billing

import android.app.Activity
import android.os.Looper
import androidx.startup.InitializationProvider
import kotlinx.coroutines.runBlocking
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams
import kr.co.sysavan.pinkfongid.membership_google.BillingClientLifecycle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import purchase.PurchaseRepository
import java.time.Duration

/** The real BillingClient with no Play store on the device. */
@RunWith(RobolectricTestRunner::class)
class BillingUnavailableTest {
    /**
     * Moves the main looper's clock forward, running each task that falls due on the way.
     */
    private fun waitSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun billingIsUnavailableAndReconnectsWithBackOffWhileTheAppIsStarted() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "kr.co.sysavan.hangulganada.androidx-startup")
        val lifecycle = BillingClientLifecycle(app)
        val purchases = PurchaseRepository(BillingRepository(lifecycle))
        // Built but not set up, so this activity never starts.
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        runBlocking {
            assertEquals(Result.Error(State.GoogleBillingUnavailable), purchases.queryPurchase())
            assertEquals(Result.Error(State.GoogleBillingUnavailable), purchases.purchase(PurchaseParams.Google.GoogleInApp(activity, "song")))
        }

        // The failed setup waits 8 s; with the app not started it does not reconnect.
        waitSeconds(8)
        // With no started activity, 8 s pass without a reconnect, and the delay stays 8000.
        assertEquals(8000L, lifecycle.retryDelay)

        // Starting an activity and reporting a disconnect lets the reconnect attempts run.
        Robolectric.buildActivity(Activity::class.java).setup()
        lifecycle.onBillingServiceDisconnected()
        waitSeconds(8)
        // Each failed attempt doubles the delay, from 8000 to 16000 to 32000. A further 32 s
        // leaves it at 32000, the highest value seen.
        assertEquals(16000L, lifecycle.retryDelay)
        waitSeconds(16)
        assertEquals(32000L, lifecycle.retryDelay)
        waitSeconds(32)
        assertEquals(32000L, lifecycle.retryDelay)
    }
}
