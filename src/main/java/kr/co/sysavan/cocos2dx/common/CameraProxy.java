package kr.co.sysavan.cocos2dx.common;

import android.graphics.RectF;
import android.hardware.Camera;

import app.analytics.DeferredTask;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.ssgamelib.SharedGLQueue;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The engine's camera entry points. The game opens the camera's preview over its view, takes a
 * picture (cropped to the capture frame and saved, see CameraHelper), registers a saved photo in
 * the album and closes the camera; the results come back through the natives on the GL thread.
 */
public final class CameraProxy {
    private static CameraHelper helper;

    private CameraProxy() {
    }

    /**
     * Opens the first camera facing the given way (Camera.CameraInfo.CAMERA_FACING_BACK/FRONT) and
     * shows its preview at x, y (width x height); the frame is the part a picture keeps, in preview
     * pixels.
     */
    public static void openCamera(int facing, int x, int y, int width, int height, int frameX, int frameY, int frameWidth, int frameHeight) {
        Cocos2dxActivity activity = Cocos2dxActivity.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            closeCamera();
            int cameraId = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; id < Camera.getNumberOfCameras() && cameraId < 0; id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == facing) {
                    cameraId = id;
                }
            }
            helper = new CameraHelper(activity, cameraId);
            helper.startPreview(x, y, width, height, new RectF(frameX, frameY, frameX + frameWidth, frameY + frameHeight));
        });
    }

    /** Takes a picture; without an open camera the game hears of a failure. */
    public static void takePicture() {
        CameraHelper.OnCaptureComplete complete = (captured, path) ->
                SharedGLQueue.INSTANCE.enqueue(() -> {
                    nativeNotifyOnCameraProxyTakePictureComplete(captured, path);
                    return null;
                });
        Cocos2dxActivity activity = Cocos2dxActivity.getActivity();
        if (activity == null) {
            complete.onCaptureComplete(false, "");
            return;
        }
        activity.runOnUiThread(() -> {
            if (helper == null) {
                complete.onCaptureComplete(false, "");
                return;
            }
            helper.takePicture(complete);
        });
    }

    public static void closeCamera() {
        Cocos2dxActivity activity = Cocos2dxActivity.getActivity();
        if (activity != null && helper != null) {
            CameraHelper closing = helper;
            helper = null;
            activity.runOnUiThread(closing::close);
        }
    }

    /** Copies a saved photo into the album; the game hears 0 when it is there, 2 when not. */
    public static void registerPhotoAlbum(String path) {
        BuildersKt.launch(AppContextHolder.appScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
            Ref.BooleanRef registered = new Ref.BooleanRef();
            registered.element = CameraHelper.registerPhotoAlbum(path);
            SharedGLQueue.INSTANCE.enqueue(new DeferredTask(1, path, registered));
            return kotlin.Unit.INSTANCE;
        });
    }

    public static native void nativeNotifyOnCameraProxyTakePictureComplete(boolean success, String path);

    public static native void nativeNotifyOnCameraProxyRegisterPhotoAlbumComplete(String path, int result);
}
