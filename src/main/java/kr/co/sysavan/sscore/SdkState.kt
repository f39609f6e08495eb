package kr.co.sysavan.sscore

import app.auth.PidAuthManager

/** The SDK's state the membership screens read: who is signed in. */
object SdkState {
    /** The signed-in PID's access token, or "" when no one is signed in. */
    @JvmStatic
    fun current(): String = PidAuthManager.authState.get()?.accessToken ?: ""

    /** Whether the SDK runs in its test mode (push sends the endpoint without the hourly throttle); off in this build. */
    @JvmStatic
    fun isReady(): Boolean = false
}
