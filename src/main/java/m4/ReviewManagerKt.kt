/*
 * Suspending forms of the Play review flow. y awaits the ReviewInfo from requestReviewFlow, and r
 * awaits launchReviewFlow with that info, so a failed Task throws its exception from the call.
 */
@file:JvmName("ReviewManagerKt")

package m4

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.tasks.await

// Play's review-ktx extensions (requestReview, launchReview) under their decompiled names.

suspend fun ReviewManager.y(): ReviewInfo = requestReviewFlow().await()

suspend fun ReviewManager.r(activity: Activity, reviewInfo: ReviewInfo) {
    launchReviewFlow(activity, reviewInfo).await()
}
