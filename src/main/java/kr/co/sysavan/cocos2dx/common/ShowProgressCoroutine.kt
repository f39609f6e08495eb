/*
 * Covers the activity's root view with a full-screen, centered layout holding a spinner. relLayout
 * records it, so a second call before relLayout is set back to null fails the check.
 */
package kr.co.sysavan.cocos2dx.common

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

suspend fun MembershipProxy.ProgressDlg.showProgress() {
    // the progress must not be shown already
    check(relLayout == null)
    relLayout = RelativeLayout(activity)
    activity.window.decorView.rootView.run {
        this as ViewGroup
        addView(relLayout!!.apply {
            gravity = Gravity.CENTER
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // swallow clicks while the progress is shown
        relLayout!!.setOnClickListener { }
        relLayout!!.addView(ProgressBar(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
