package kr.co.sysavan.cocos2dx.common

/**
 * Any exception from takePictureReal becomes a blank path. The state is set either way, and the
 * callback gets captured=false.
 */
suspend fun CameraHelper.takePictureCoroutine(completeCallback: CameraHelper.OnCaptureComplete) {
    val imagePath = runCatching {
        takePictureReal()
    }.getOrDefault("")
    setCurrentState(CameraHelper.State.DoneTakingPicture)
    val captured = imagePath.isBlank().not()
    completeCallback.onCaptureComplete(captured, imagePath)
}
