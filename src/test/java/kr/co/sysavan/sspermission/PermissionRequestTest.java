/*
 * The two shadows replace native methods of SSGamePermission and HostClientProxy so that each call
 * is recorded as a string in the static calls list. instrumentedPackages lets Robolectric apply
 * the shadows to classes in kr.co.sysavan. start grants storage, runs start-up, builds the
 * activity and idles both the main and GL thread loopers. It then keeps what start-up reported and
 * clears the list. Each test calls SSGamePermission.requestPermission, idles, answers the camera
 * request through answer and compares the recorded calls.
 */
package kr.co.sysavan.sspermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.util.ArrayList;
import java.util.List;

import kr.co.sysavan.SSGamePermission;
import kr.co.sysavan.cocos2dx.common.HostClientProxy;
import kr.co.sysavan.hangulganada.GameActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** The game asks for a permission through SSGamePermission.requestPermission and hears the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PermissionRequestTest.GamePermissionNatives.class, PermissionRequestTest.HostNatives.class},
        instrumentedPackages = {"kr.co.sysavan"})
public class PermissionRequestTest {
    // Static because Robolectric creates the shadow instances itself, so they cannot reach the
    // test instance. start clears it before each test.
    static final List<String> calls = new ArrayList<>();

    @Implements(SSGamePermission.class)
    public static class GamePermissionNatives {
        @Implementation
        protected void nativeRequestPermissionResult(int requestCode, boolean granted, boolean showRationale) {
            // Recorded as "permission <code> <granted> <rationale>", for example "permission 3
            // false true".
            calls.add("permission " + requestCode + " " + granted + " " + showRationale);
        }
    }

    @Implements(HostClientProxy.class)
    public static class HostNatives {
        @Implementation
        protected static void nativeOnMessageFromHost(String key, String value) {
            calls.add("host " + key + " " + value);
        }
    }

    private GameActivity activity;
    private List<String> startUpCalls;
    private final Application app = RuntimeEnvironment.getApplication();

    // Results can be queued on either thread, so both loopers are drained.
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Cocos2dxGLSurfaceView.getGLThread().getLooper()).idle();
    }

    /** The user answers the permission request the activity made. */
    private void answer(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both request forms the tests use, type 1 with an empty name and type 0 naming CAMERA,
        // lead to a camera request.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        if (grant) {
            // The grant goes in before the result arrives, so a later permission check agrees with
            // the answer.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    @Before
    public void start() {
        calls.clear();
        // The start-up check finds its required permission granted; the optional camera is not asked.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        // Copied because the list is shared and cleared right after.
        startUpCalls = new ArrayList<>(calls);
        calls.clear();
    }

    @Test
    public void startUpCheckTellsSuccessAllWhenStorageIsGrantedAndCameraNotAsked() {
        assertEquals(List.of("host check_permission SUCCESS_ALL"), startUpCalls);
    }

    @Test
    public void checkOnlyAnswersWithoutAsking() {
        // With the last argument true the request only checks: nothing is asked, and the answer is
        // false with no rationale.
        SSGamePermission.requestPermission(7, 1, "", true);
        idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("permission 7 false false"), calls);
    }

    @Test
    public void grantedIsReported() {
        SSGamePermission.requestPermission(1, 1, "", false);
        idle();
        answer(true);
        assertEquals(List.of("permission 1 true false"), calls);
    }

    @Test
    public void deniedIsReported() {
        SSGamePermission.requestPermission(2, 0, Manifest.permission.CAMERA, false);
        idle();
        answer(false);
        assertEquals(List.of("permission 2 false false"), calls);
    }

    @Test
    public void deniedWithRationaleCarriesAndroidsAnswer() {
        // The rationale flag is set before the request, so the denial reports true for it.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        SSGamePermission.requestPermission(3, 1, "", false);
        idle();
        answer(false);
        assertEquals(List.of("permission 3 false true"), calls);
    }
}
