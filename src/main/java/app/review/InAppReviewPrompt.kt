/*
 * Decides whether to launch a review flow through manager and stores the launch time in the
 * in_app_review preferences; the next call reads that time to enforce a 30-day gap.
 */
package app.review

import android.app.Activity
import android.content.SharedPreferences
import android.content.Context
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.LaunchTracker
import m4.r
import m4.y
import p7.d_2
import p7.f_2
import java.util.concurrent.TimeUnit
import kr.co.sysavan.sscore.TaggedLogger

object InAppReviewPrompt {
    private const val KEY_LAST_SHOWN_MILLIS = "LAST_SHOWN_MILLIS"

    private val logger: TaggedLogger = TaggedLogger("InAppReviewPrompt")

    private val preferencesLazy: Lazy<SharedPreferences> = lazy { openReviewPreferences() }

    private fun openReviewPreferences(): SharedPreferences =
        AppContextHolder.sharedApplication.getSharedPreferences("in_app_review", Context.MODE_PRIVATE)

    suspend fun showInAppReview(activity: Activity?, dailyCountPlay: Int, force: Boolean) {
        if (activity == null) return

        val shouldShow = if (force) {
            true
        } else {
            // Time elapsed since the last launch; with no stored time the default 0 makes this the
            // whole span since the epoch, so the first check always passes the 30-day gate.
            val lastShownTime = System.currentTimeMillis() - preferencesLazy.value
                .getLong(KEY_LAST_SHOWN_MILLIS, 0)

            if (lastShownTime >= TimeUnit.DAYS.toMillis(30)) {
                val dailyPlayCount: Int? = LaunchTracker.readBlocking(
                    LaunchTracker.dailyLaunchCountKey
                )
                // A missing daily count counts as 0. With dailyCountPlay 3 and a count of 2 the
                // prompt is skipped, while a dailyCountPlay of 0 or less always passes.
                val n = dailyPlayCount ?: 0
                if (n >= dailyCountPlay) {
                    true
                } else false
            } else {
                false
            }
        }

        if (!shouldShow) return

        val manager = d_2(f_2(activity.applicationContext ?: activity))
        try {
            val reviewInfo = manager.y()
            manager.r(activity, reviewInfo)

            // The time is stored only after manager.r returns; if y or r throws, the catch logs it
            // and the stored time stays as it was.
            val editor = preferencesLazy.value.edit()
            editor.putLong(KEY_LAST_SHOWN_MILLIS, System.currentTimeMillis())
            editor.apply()

            TaggedLogger.verbose(logger, "launchedReview")
        } catch (e: Throwable) {
            logger.error("showInAppReview", e)
        }
    }
}
