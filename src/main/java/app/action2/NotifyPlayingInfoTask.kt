/*
 * Suspendable wrapper whose only work is calling MoviePlayerProxy.notifyPlayingInfo.
 */
package app.action2

import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy

class NotifyPlayingInfoTask
{
    suspend fun execute()
    {
        MoviePlayerProxy.notifyPlayingInfo()
    }
}
