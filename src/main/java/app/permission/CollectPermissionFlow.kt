/*
 * Suspends while collecting ActivityTracker's current-activity flow, discarding each emitted
 * value.
 */
package app.permission

import kr.co.sysavan.sscore.ActivityTracker

suspend fun collectPermissionFlow() {
    ActivityTracker.currentActivityFlow.collect { }
}
