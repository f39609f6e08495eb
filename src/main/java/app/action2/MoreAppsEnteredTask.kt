/*
 * Waits one second, then sends the "_moreapps_entered" message to HostClientProxy with no payload.
 */
package app.action2

import kotlinx.coroutines.delay
import kr.co.sysavan.cocos2dx.common.HostClientProxy

class MoreAppsEnteredTask
{
    suspend fun execute()
    {
        delay(1000L)
        HostClientProxy.onMessageFromClient(
            "_moreapps_entered",
            null
        )
    }
}
