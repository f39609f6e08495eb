/*
 * Decodes captured JPEG bytes into a full bitmap and a cropped bitmap sized by the preview's
 * capture rectangle. Only the cropped image is written as a timestamped file in localFolder. The
 * full bitmap goes to prepareBitmap on the main thread. The result is the file path, or retVal on
 * missing input or a failed save.
 */
package kr.co.sysavan.cocos2dx.common

import android.graphics.RectF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun CameraHelper.saveCroppedPhoto(bytes: ByteArray?): String {
    val retVal = ""
    // At 90 or 270 degrees the image axes are swapped relative to the capture rectangle, so
    // sampling must use the swapped size.
    val isSwap = setOf(90, 270)
        .contains(displayOrientation)

    val captureRect = RectF(preview?.captureRateRt)

    if (bytes == null) {
        System.gc()
        return retVal
    }

    val size = calcSamplingSize(bytes, isSwap, CameraHelper.Size(captureRect.width(), captureRect.height()))
    val bitmaps = createSrcAndCropBmp(bytes, size, captureRect, displayOrientation)
    val captureBitmap = bitmaps.first
    val croppedBitmap = bitmaps.second

    // prepareBitmap runs on the main dispatcher, while the decoding and saving stay in the
    // caller's context.
    withContext(Dispatchers.Main) {
        prepareBitmap(captureBitmap)
    }
    val savePath = if (captureBitmap != null) {
        val path = File(localFolder, "aniphoto_" + System.currentTimeMillis() + ".jpg").absolutePath
        // The cropped bitmap is recycled only after a successful save.
        if (CameraHelper.saveBitmapFile(croppedBitmap!!, path)) {
            croppedBitmap.recycle()
            path
        } else {
            retVal
        }
    } else {
        retVal
    }
    System.gc()
    return savePath ?: retVal
}

/** [saveCroppedPhoto] as the block TakePictureTask hands to withContext. */
class SaveCroppedPhotoCoroutine(private val helper: CameraHelper, private val bytes: ByteArray?) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(p1: CoroutineScope) = helper.saveCroppedPhoto(bytes)
}
