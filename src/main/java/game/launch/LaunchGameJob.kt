/*
 * Shows the in-app review prompt for a launch. It reads the ALWAYS_IN_APP_REVIEW test-mode flag
 * from raw settings on the IO dispatcher and suspends until the launch tracker emits true. It then
 * passes the activity, times and the flag to the prompt.
 */
package game.launch

import app.review.InAppReviewPrompt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kr.co.sysavan.hangulganada.BuildConfig
import kr.co.sysavan.hangulganada.GameActivity
import kr.co.sysavan.sscore.LaunchTracker
import kr.co.sysavan.ssgamelib.R

class LaunchGameJob(
    private val gameActivity: GameActivity
) {
    suspend fun run() {
        val times = 3

        val testMode = withContext(Dispatchers.IO) {
            TestModeSettings().getBooleanValue(TestModeKey.ALWAYS_IN_APP_REVIEW,
                R.raw.test_mode_settings,
                BuildConfig.DEBUG
            )
        }
        // the count of today's launches once this launch is in it (counted off the main thread)
        LaunchTracker.launchCounted.first { it }
        InAppReviewPrompt.showInAppReview(gameActivity, times, testMode)
    }
}
