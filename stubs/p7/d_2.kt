/*
 * Stand-in for Play's in-app review manager, whose service (the Play Store) is not here: it hands
 * on to the review library's own FakeReviewManager, which answers the flow without showing a UI.
 */
package p7

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager

class d_2(client: f_2) : ReviewManager by FakeReviewManager(client.context)
