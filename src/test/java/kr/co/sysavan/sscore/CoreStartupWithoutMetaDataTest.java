/*
 * Clears the application's meta-data in the shadow package manager and then runs start-up. It
 * checks that storeAppId falls back to the package name.
 */
package kr.co.sysavan.sscore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The core start-up of an app whose manifest declares no meta-data (a process of its own). */
@RunWith(RobolectricTestRunner.class)
public class CoreStartupWithoutMetaDataTest {

    @Test
    public void startUpGoesOnWithTheDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        // This must happen before setupContentProvider, because start-up reads the manifest values
        // when the provider is created.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;

        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");

        assertEquals(app.getPackageName(), SsCore.storeAppId);
    }
}
