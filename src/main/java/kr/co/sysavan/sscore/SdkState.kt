package kr.co.sysavan.sscore

import app.auth.PidAuthManager

/** The SDK's state the membership screens read: who is signed in. */
object SdkState {
    /** The signed-in PID's access token, or "" when no one is signed in. */
    @JvmStatic
    fun current(): String = PidAuthManager.authState.get()?.accessToken ?: ""
}
