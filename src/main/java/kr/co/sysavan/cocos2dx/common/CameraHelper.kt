package kr.co.sysavan.cocos2dx.common

import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.Camera
import android.provider.MediaStore
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.action2.RotationCheckTask
import app.action2.TakePictureTask
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.sysavan.sscore.AppContextHolder
import patcher.task.PatcherTask

/**
 * Camera1 photo capture for the game: the preview over the game view, the picture cropped to the
 * capture frame (in preview pixels) and saved as a JPEG of the frame's size in [localFolder].
 */
class CameraHelper(private val activity: AppCompatActivity, private val cameraId: Int) {
    enum class State { Idle, Previewing, TakingPicture, DoneTakingPicture }

    fun interface OnCaptureComplete {
        fun onCaptureComplete(captured: Boolean, path: String)
    }

    class Size(val width: Float, val height: Float)

    /** The camera's picture in a SurfaceView, and the still of the last picture over it. */
    class Preview(context: Context, private val helper: CameraHelper, val captureRateRt: RectF) :
        FrameLayout(context), SurfaceHolder.Callback {
        val still = ImageView(context)

        init {
            addView(SurfaceView(context).also { it.holder.addCallback(this) })
            addView(still.also { it.visibility = View.GONE })
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            helper.camera?.run {
                setPreviewDisplay(holder)
                startPreview()
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            helper.camera?.stopPreview()
        }

        override fun onConfigurationChanged(newConfig: Configuration?) {
            super.onConfigurationChanged(newConfig)
            helper.activity.lifecycleScope.launch { RotationCheckTask(helper).execute() }
        }
    }

    /** Null when the device has no such camera or it can't be opened. */
    var camera: Camera? = if (cameraId in 0 until Camera.getNumberOfCameras()) runCatching { Camera.open(cameraId) }.getOrNull() else null
    var preview: Preview? = null
    var displayOrientation = 0
    var state = State.Idle
        private set

    val localFolder: File by lazy { PatcherTask.TEMP_CAMERA_FILE.invoke() as File }

    fun setCurrentState(newState: State) {
        state = newState
    }

    /** Shows the preview at [x], [y] of [width] x [height] over the game view. */
    fun startPreview(x: Int, y: Int, width: Int, height: Int, captureRect: RectF) {
        preview = Preview(activity, this, captureRect).also {
            activity.addContentView(it, FrameLayout.LayoutParams(width, height).apply {
                leftMargin = x
                topMargin = y
            })
        }
        checkRotation()
        setCurrentState(State.Previewing)
    }

    /** Turns the preview (and the picture) with the display: the rule of Camera.setDisplayOrientation. */
    fun checkRotation() {
        val camera = camera ?: return
        val info = Camera.CameraInfo().also { Camera.getCameraInfo(cameraId, it) }
        @Suppress("DEPRECATION")
        val degrees = activity.windowManager.defaultDisplay.rotation * 90
        displayOrientation = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
        camera.setDisplayOrientation(displayOrientation)
    }

    fun takePicture(completeCallback: OnCaptureComplete) {
        setCurrentState(State.TakingPicture)
        activity.lifecycleScope.launch { takePictureCoroutine(completeCallback) }
    }

    suspend fun takePictureReal(): String = TakePictureTask(this).execute() as String

    /** The largest power-of-two sampling that still leaves the frame's part of the picture at least [target]'s size. */
    fun calcSamplingSize(bytes: ByteArray, swap: Boolean, target: Size): Int {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        val width = if (swap) bounds.outHeight else bounds.outWidth
        val height = if (swap) bounds.outWidth else bounds.outHeight
        val view = preview ?: return 1
        var sampling = 1
        while (width / (sampling * 2) * target.width / view.width >= target.width &&
            height / (sampling * 2) * target.height / view.height >= target.height
        ) {
            sampling *= 2
        }
        return sampling
    }

    /** The picture turned by [orientation], and its part under [captureRect] scaled to the frame's size. */
    fun createSrcAndCropBmp(bytes: ByteArray, sampling: Int, captureRect: RectF, orientation: Int): Pair<Bitmap?, Bitmap?> {
        val options = BitmapFactory.Options().apply { inSampleSize = sampling }
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options) ?: return Pair(null, null)
        val matrix = Matrix().apply { postRotate(orientation.toFloat()) }
        val src = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        val view = preview ?: return Pair(src, null)
        val scaleX = src.width.toFloat() / view.width
        val scaleY = src.height.toFloat() / view.height
        val part = Bitmap.createBitmap(src, (captureRect.left * scaleX).toInt(), (captureRect.top * scaleY).toInt(),
            (captureRect.width() * scaleX).toInt(), (captureRect.height() * scaleY).toInt())
        return Pair(src, Bitmap.createScaledBitmap(part, captureRect.width().toInt(), captureRect.height().toInt(), true))
    }

    /** Stops the preview and shows the picture taken as a still. */
    fun prepareBitmap(bitmap: Bitmap?) {
        camera?.stopPreview()
        preview?.still?.run {
            setImageBitmap(bitmap)
            visibility = View.VISIBLE
        }
    }

    fun close() {
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
        (preview?.parent as? FrameLayout)?.removeView(preview)
        preview = null
        setCurrentState(State.Idle)
    }

    companion object {
        @JvmStatic
        fun saveBitmapFile(bitmap: Bitmap, path: String): Boolean = runCatching {
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.getOrDefault(false)

        /** Copies the photo at [path] into the device's picture album; false when it can't. */
        @JvmStatic
        fun registerPhotoAlbum(path: String): Boolean = runCatching {
            val file = File(path)
            val resolver = AppContextHolder.sharedApplication.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            true
        }.getOrDefault(false)
    }
}
