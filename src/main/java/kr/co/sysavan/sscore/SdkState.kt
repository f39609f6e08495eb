package kr.co.sysavan.sscore

import app.auth.PidAuthManager
import app.config.ConfigHolder
import app.config.ConfigBuilder
import app.config.InteractiveConfig
import app.config.MembershipInitializer
import app.membership.MembershipHelper

/** The SDK's state the membership screens read: its config, its use case and who is signed in. */
object SdkState {
    /** The membership SDK's config (service and membership servers). */
    @JvmStatic
    lateinit var config: ConfigHolder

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

    /** The app's package name, the membership SDK's app key. */
    @JvmStatic
    lateinit var appKey: String

    /** Who signs the player in: the PID. */
    @JvmStatic
    lateinit var authManager: PidAuthManager

    @JvmStatic
    fun currentAuthManager(): PidAuthManager = authManager

    /** The membership SDK's helper: the use case the store works through, the inventory, logout. */
    @JvmStatic
    lateinit var store: MembershipHelper

    /** Sets the membership SDK up (the store's config, the market, sign-in) once, before its first use. */
    @JvmStatic
    @Synchronized
    fun ensureReady() {
        if (!::store.isInitialized) {
            config = ConfigBuilder().apply { setConfig(InteractiveConfig(false)); useDefault() }.build()
            MembershipInitializer(AppContextHolder.sharedApplication, config)
        }
    }
}
