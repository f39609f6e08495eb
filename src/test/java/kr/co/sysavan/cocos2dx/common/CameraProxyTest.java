/*
 * Exercises CameraProxy under Robolectric with two shadows: one records each native notification
 * as text in natives, the other makes the camera's takePicture hand back the JPEG built by open.
 * open starts the game, registers a back camera with the requested sensor orientation, builds a
 * 1600x1200 JPEG and opens a 400x300 preview whose 200x150 frame is what gets saved. The tests
 * check the saved crop, the preview still, album registration through Robolectric's content
 * resolver, the preview following a display rotation, and a picture taken with no camera. Work
 * posted to the main and GL loopers only runs when await pumps them.
 */
package kr.co.sysavan.cocos2dx.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Surface;

import androidx.startup.InitializationProvider;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import kr.co.sysavan.hangulganada.GameActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;

/** The game's camera: take a picture, crop and save it, register it in the album; rotation; no camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraProxyTest.CameraNatives.class, CameraProxyTest.JpegCamera.class}, instrumentedPackages = {"kr.co.sysavan"})
public class CameraProxyTest {
    // Notifications from CameraProxy in the order they arrive; open clears it, and tests clear it
    // before each new wait.
    static final List<String> natives = new ArrayList<>();
    // The picture handed out by JpegCamera, set by open before the camera opens.
    static byte[] jpeg;

    /** The game's natives: each call is recorded. */
    @Implements(CameraProxy.class)
    public static class CameraNatives {
        @Implementation
        protected static void nativeNotifyOnCameraProxyTakePictureComplete(boolean success, String path) {
            natives.add("picture " + success + " " + path);
        }

        @Implementation
        protected static void nativeNotifyOnCameraProxyRegisterPhotoAlbumComplete(String path, int result) {
            natives.add("album " + result + " " + path);
        }
    }

    /** Robolectric's camera, whose picture is the JPEG the test makes. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Calls the shutter and then the JPEG callback at once with the test's picture; the raw
         * callback is never called and the camera argument is null.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            shutter.onShutter();
            jpegCallback.onPictureTaken(jpeg, null);
        }
    }

    // Runs up to 500 rounds. Each round moves the main looper's clock on by 20 ms, runs what the
    // GL thread's looper holds, and sleeps 5 ms of real time so other threads can progress. The
    // condition is asserted at the end, so a timeout fails the test.
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            shadowOf(Cocos2dxGLSurfaceView.getGLThread().getLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the game with a back camera of the given sensor orientation (none when negative) and a 1600x1200 picture. */
    static CameraHelper open(int sensorOrientation) throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        Robolectric.buildActivity(GameActivity.class).setup();
        // A negative orientation registers no camera at all, for the no-camera test.
        if (sensorOrientation >= 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            info.orientation = sensorOrientation;
            ShadowCamera.addCameraInfo(0, info);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An all-black JPEG from the JVM's own ImageIO; at 1600x1200 it is four times the
        // preview's size.
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", out);
        jpeg = out.toByteArray();
        natives.clear();
        // a 400x300 preview whose 200x150 frame starts at 100, 50
        CameraProxy.openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, 0, 0, 400, 300, 100, 50, 200, 150);
        // Ready once the helper exists and its preview has been laid out at the requested width of
        // 400.
        await(() -> helper() != null && helper().getPreview() != null && helper().getPreview().getWidth() == 400);
        return helper();
    }

    // Reads CameraProxy's private static helper field by reflection; a missing field becomes a
    // test failure.
    static CameraHelper helper() {
        try {
            Field field = CameraProxy.class.getDeclaredField("helper");
            field.setAccessible(true);
            return (CameraHelper) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Bitmap still(CameraHelper helper) {
        return ((BitmapDrawable) helper.getPreview().getStill().getDrawable()).getBitmap();
    }

    @Test
    public void aPictureIsCroppedToTheFrameSavedAndRegisteredInTheAlbum() throws Exception {
        CameraHelper helper = open(0);
        CameraProxy.takePicture();
        await(() -> !natives.isEmpty());

        // The native gets the saved file's path after the success flag.
        String path = natives.get(0).substring("picture true ".length());
        assertEquals("picture true " + path, natives.get(0));
        File photo = new File(path);
        // the app's files: those of the process's first start-up
        assertEquals(new File(kr.co.sysavan.sscore.AppContextHolder.getSharedApplication().getFilesDir(), "temp_camera"), photo.getParentFile());
        assertTrue(photo.getName().matches("aniphoto_\\d+\\.jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the bounds are decoded, enough to read the saved size.
        BitmapFactory.decodeFile(path, bounds);
        // The saved file is the 200x150 frame, not the whole picture.
        assertEquals(200, bounds.outWidth);
        assertEquals(150, bounds.outHeight);
        assertEquals(CameraHelper.State.DoneTakingPicture, helper.getState());
        // the preview shows the picture, sampled down to the preview's size
        assertEquals(400, still(helper).getWidth());
        assertEquals(300, still(helper).getHeight());

        // the album: a new picture in (Robolectric's) media store, with the photo's bytes
        ShadowContentResolver resolver = shadowOf(kr.co.sysavan.sscore.AppContextHolder.getSharedApplication().getContentResolver());
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // The first image inserted into Robolectric's media store is expected to get id 1, so what
        // is written to that uri lands in album.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), album);
        natives.clear();
        CameraProxy.registerPhotoAlbum(path);
        await(() -> !natives.isEmpty());
        // Result 0 for a photo that was registered.
        assertEquals("album 0 " + path, natives.get(0));
        assertEquals(photo.getName(), resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        // The album entry holds exactly the saved file's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), album.toByteArray());
        natives.clear();
        // A path with no file behind it gives result 2.
        CameraProxy.registerPhotoAlbum(path + ".gone");
        await(() -> !natives.isEmpty());
        assertEquals("album 2 " + path + ".gone", natives.get(0));
        CameraProxy.closeCamera();
    }

    @Test
    public void thePictureTurnsWithTheDisplay() throws Exception {
        // The expected orientations match the usual back-camera rule, (sensor - display rotation +
        // 360) % 360: (90 - 0 + 360) % 360 = 90 at rotation 0, and (90 - 90 + 360) % 360 = 0 after
        // the display turns.
        CameraHelper helper = open(90);
        Camera camera = helper.getCamera();
        // The shadow shows the orientation actually set on the camera, next to the helper's own
        // value.
        JpegCamera shadow = Shadow.extract(camera);
        assertEquals(90, helper.getDisplayOrientation());
        assertEquals(90, shadow.getDisplayOrientation());

        CameraProxy.takePicture();
        await(() -> !natives.isEmpty());
        assertTrue(natives.get(0).startsWith("picture true "));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(natives.get(0).substring("picture true ".length()), bounds);
        // Rotation does not change the saved crop, still the 200x150 frame.
        assertEquals(200, bounds.outWidth);
        assertEquals(150, bounds.outHeight);
        // turned a quarter: the 1600x1200 picture stands 1200x1600, sampled by 2
        assertEquals(600, still(helper).getWidth());
        assertEquals(800, still(helper).getHeight());

        // the display turns a quarter: after the settling wait the preview turns back
        shadowOf(helper.getPreview().getDisplay()).setRotation(Surface.ROTATION_90);
        // The configuration change prompts the preview to look at the display's rotation again.
        helper.getPreview().dispatchConfigurationChanged(new Configuration());
        await(() -> helper.getDisplayOrientation() == 0);
        assertEquals(0, shadow.getDisplayOrientation());
        CameraProxy.closeCamera();
    }

    @Test
    public void withoutACameraThePictureFails() throws Exception {
        CameraHelper helper = open(-1);
        assertEquals(null, helper.getCamera());
        CameraProxy.takePicture();
        await(() -> !natives.isEmpty());
        // Failure comes with an empty path after the false flag.
        assertEquals("picture false ", natives.get(0));
        CameraProxy.closeCamera();
    }
}
