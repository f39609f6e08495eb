package kr.co.sysavan.sspermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import app.permission.PermissionDialog;

import kr.co.sysavan.hangulganada.GameActivity;
import kr.co.sysavan.ssgamelib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;


/** The game activity's start-up check: guide dialog, asking again and the settings alert. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class PermissionCheckTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private GameActivity activity;

    /** The user denies the request now pending and a new one must follow it. */
    private ShadowActivity.PermissionsRequest deny(ShadowActivity.PermissionsRequest request) {
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // as the system answers: the activity may ask again afterwards
        ReflectionHelpers.setField(android.app.Activity.class, activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void requiredPermissionIsAskedAgainAndSettingsOffered() {
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The guide lists the required and the optional permission: header and row each, the
        // optional description and the notice.
        PermissionDialog guide = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        RecyclerView list = guide.findViewById(R.id.recyclerview);
        assertEquals(6, list.getAdapter().getItemCount());
        guide.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isShowing());

        // Denied while Android would explain it: asked again at once.
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        ShadowActivity.PermissionsRequest second = deny(first);
        assertNotSame(first, second);

        // Denied for good: the settings alert; "settings" opens the app's settings and asks again.
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        assertEquals(second, deny(second));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean settingsOpened = false;
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            settingsOpened |= Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction());
        }
        assertTrue(settingsOpened);
        ShadowActivity.PermissionsRequest third = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(second, third);
    }
}
