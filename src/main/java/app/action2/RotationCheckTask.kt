/*
 * Waits 300 milliseconds, then asks the given CameraHelper to check rotation.
 */
package app.action2

import kotlinx.coroutines.delay
import kr.co.sysavan.cocos2dx.common.CameraHelper

class RotationCheckTask(private val helper: CameraHelper)
{
    suspend fun execute()
    {
        delay(300)

        helper.checkRotation()
    }
}
