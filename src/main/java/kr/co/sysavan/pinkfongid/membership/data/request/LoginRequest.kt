package kr.co.sysavan.pinkfongid.membership.data.request

import android.app.Activity

/** Starts sign-in from [activity]; the result comes back with [requestCode]. */
class LoginRequest(val activity: Activity, val requestCode: Int)
