/*
 * Takes a photo with the helper's camera and suspends until the continuation handed to
 * PictureCallback is resumed. The resulting bytes, or null, go to SaveCroppedPhotoCoroutine on
 * Dispatchers.IO.
 */
package app.action2

import android.hardware.Camera
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kr.co.sysavan.cocos2dx.common.CameraHelper
import kr.co.sysavan.cocos2dx.common.SaveCroppedPhotoCoroutine

/**
 * 사진을 촬영한 뒤 촬영된 데이터를 IO 디스패처에서 처리합니다.
 */
class TakePictureTask(private val helper: CameraHelper)
{
    suspend fun execute(): Any? = suspendCoroutine<ByteArray?> { cont ->

        // 카메라가 없으면 촬영을 요청하지 않습니다.
        val camera: Camera? = helper.camera
        // With no camera, the safe call yields null and the elvis resumes with null, so the
        // coroutine does not stay suspended.
        camera?.takePicture(
            CameraCallbacks.shutter,
            null,
            PictureCallback(cont)
        ) ?: cont.resume(null)

    }.let { picture ->
        withContext(Dispatchers.IO, SaveCroppedPhotoCoroutine(helper, picture))
    }
}
