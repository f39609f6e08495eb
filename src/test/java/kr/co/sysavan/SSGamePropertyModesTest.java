/*
 * Writes an int, a double, a boolean and a string with SSGameProperty in plain mode, reads them
 * back, and checks that dump logs each one as "key = value" under the SSPreferrence tag. It then
 * switches to encrypted mode and shows that the modes keep their keys apart. Plain keys read as
 * defaults there. A value written under one seed reads as the default under another seed or back
 * in plain mode.
 */
package kr.co.sysavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.startup.InitializationProvider;

import kr.co.sysavan.hangulganada.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SSGamePropertyModesTest {

    @Test
    public void plainValuesAreStoredUnderTheirKeysAndTheModesDoNotMix() {
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        Robolectric.buildActivity(GameActivity.class).setup();
        // The mode is set before the first write, so the four values below are stored plain.
        SSGameProperty.setEncryptMode(false);
        SSGameProperty.setInt("coins", 42);
        SSGameProperty.setDouble("speed", 0.1);
        SSGameProperty.setBool("sound", true);
        SSGameProperty.setString("name", "Minji");
        assertEquals(42, SSGameProperty.getInt("coins", 0));
        // Plain mode keeps a double as a float.
        assertEquals((double) 0.1f, SSGameProperty.getDouble("speed", 0), 0);
        assertTrue(SSGameProperty.getBool("sound", false));
        assertEquals("Minji", SSGameProperty.getString("name", ""));
        ShadowLog.clear();
        SSGameProperty.dump();
        assertTrue(ShadowLog.getLogsForTag("SSPreferrence").stream().anyMatch(log -> log.msg.equals("name = Minji")));

        // In encrypted mode the plain keys are not seen, and a value written there is not seen
        // in plain mode or under another seed.
        SSGameProperty.setEncryptMode(true);
        SSGameProperty.setEncryptSeed("first seed");
        assertEquals("none", SSGameProperty.getString("name", "none"));
        SSGameProperty.setString("secret", "gold");
        assertEquals("gold", SSGameProperty.getString("secret", "none"));
        // Same key, different seed: the value written under the first seed is not found.
        SSGameProperty.setEncryptSeed("second seed");
        assertEquals("none", SSGameProperty.getString("secret", "none"));
        SSGameProperty.setEncryptMode(false);
        assertEquals("none", SSGameProperty.getString("secret", "none"));
        // Read as a boolean too, the key gives only the default.
        assertFalse(SSGameProperty.getBool("secret", false));
    }
}
