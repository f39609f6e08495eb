/*
 * Sends one endpoint registration to the SSPush server as a coroutine body. run returns early when
 * the CMS id is blank, otherwise builds the body through DeviceInfoCollector, posts it as JSON to
 * the endpoint path, and waits for the request to finish. Sync timestamps are written only after
 * that wait returns, and any failure is logged instead of rethrown, so a failed send leaves both
 * timestamps untouched.
 */
package app.localpush

import http.ArrayUtils
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.SsCore

/**
 * Sends push device information to the SSPush server.
 */
internal class EndpointRegistrar(
    private val method: String,
    private val token: String,
    private val updateSession: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The registration as Java launches it: `new EndpointRegistrar(method, token, updateSession, null)`. */
    constructor(method: String, token: String, updateSession: Boolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(method, token, updateSession)

    /**
     * The scope argument is ignored; launching this object simply runs the registration.
     */
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        try {
            // Nothing is sent without a CMS id.
            if (SsCore.getCmsId().isBlank())
                return
            val body = DeviceInfoCollector.buildRegistrationInfo(method, token, updateSession)
            // This indented string is the actual request payload posted below, not only a log
            // copy.
            val logStr = body.toJson().toString(1)

            PushNotificationHelper.logger.verbose("registerEndpointBody")
            val url = "${PushNotificationHelper.config.sspushApiUrl}/api/v3/endpoint/"
            val params = ArrayUtils.postJson(AppContextHolder.httpClient, url, logStr)
            // Suspends until the POST completes; a failure surfaces here and jumps to the catch,
            // skipping the timestamp updates.
            ArrayUtils.await(params)

            PushNotificationHelper.logger.debug("sendToSSPushServer request success. updateSessionTime:$updateSession")

            PushPreferences.lastSyncTime.set(System.currentTimeMillis())
            // lastSyncTime moves on every successful send, lastFullSyncTime only when this
            // registration was a session update.
            if (updateSession) PushPreferences.lastFullSyncTime.set(System.currentTimeMillis())
        } catch (e: Throwable) {
            PushNotificationHelper.logger.error("sendToSSPushServer request failed. $e")
        }
    }
}
