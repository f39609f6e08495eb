package kr.co.sysavan.sscore

import app.auth.PidAuthManager
import app.config.ConfigHolder
import app.membership2.MembershipApi

/** The SDK's state the membership screens read: its config, its use case and who is signed in. */
object SdkState {
    /** The membership SDK's config (service and membership servers). */
    @JvmStatic
    lateinit var config: ConfigHolder

    /** The membership use case the store's view model works through. */
    @JvmStatic
    var useCase: MembershipApi? = null

    /** The signed-in PID's access token, or "" when no one is signed in. */
    @JvmStatic
    fun current(): String = PidAuthManager.authState.get()?.accessToken ?: ""

    /** Whether the SDK runs in its test mode (push sends the endpoint without the hourly throttle); off in this build. */
    @JvmStatic
    fun isReady(): Boolean = false

    /** A membership screen came to the front; its ResumeTask reconciles the sign-in state. */
    @JvmStatic
    fun onActivityResumed() {
    }

    /** Test mode (the config's isTest): purchase-state messages carry their debug text. */
    @JvmField
    var enabled = false
}
