package app.action2

import android.hardware.Camera
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** The shutter callback of a picture: nothing to do, but its presence plays the shutter sound. */
object CameraCallbacks {
    @JvmField
    val shutter = Camera.ShutterCallback { }
}

/** Resumes the taking coroutine with the picture's JPEG bytes. */
class PictureCallback(private val cont: Continuation<ByteArray?>) : Camera.PictureCallback {
    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        cont.resume(data)
    }
}
