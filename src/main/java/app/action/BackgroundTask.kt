package app.action

import kr.co.sysavan.sscore.UdidManager

/**
 * Resolves the UDID and returns the result.
 */
suspend fun runBackgroundTask(): Any? = UdidManager.resolveUdid()
