/*
 * Stores four values in encrypted mode, destroys the game activity and starts it again, then sets
 * the same mode and seed and reads the values back exactly. It then opens the SSPreferrence
 * preferences file directly. The file must hold just the four entries, none under a plain key or
 * with a plain value, and dump must log one line for each.
 */
package kr.co.sysavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.startup.InitializationProvider;

import java.util.Map;

import kr.co.sysavan.hangulganada.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SSGamePropertyTest {

    @Test
    public void encryptedValuesReadBackAfterARestartAndAreNotStoredPlain() {
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        // The full lifecycle down to destroy stands for the game closing before the restart below.
        Robolectric.buildActivity(GameActivity.class).setup().pause().stop().destroy();
        SSGameProperty.setEncryptMode(true);
        SSGameProperty.setEncryptSeed("a seed of more than sixteen characters");
        SSGameProperty.setInt("coins", 42);
        SSGameProperty.setDouble("speed", 0.1);
        SSGameProperty.setBool("sound", true);
        SSGameProperty.setString("name", "Minji");

        // The game starts again and sets the same mode and seed.
        Robolectric.buildActivity(GameActivity.class).setup();
        SSGameProperty.setEncryptMode(true);
        SSGameProperty.setEncryptSeed("a seed of more than sixteen characters");
        assertEquals(42, SSGameProperty.getInt("coins", 0));
        assertEquals(0.1, SSGameProperty.getDouble("speed", 0), 0);
        assertTrue(SSGameProperty.getBool("sound", false));
        assertEquals("Minji", SSGameProperty.getString("name", ""));
        assertEquals("none", SSGameProperty.getString("missing", "none"));

        Map<String, ?> stored = RuntimeEnvironment.getApplication().getSharedPreferences("SSPreferrence", Context.MODE_PRIVATE).getAll();
        // Four entries, one per value written, so nothing else is kept in the same file.
        assertEquals(4, stored.size());
        for (Map.Entry<String, ?> entry : stored.entrySet()) {
            assertFalse(entry.getKey(), entry.getKey().matches("coins|speed|sound|name"));
            // Values are compared as text, whatever type the stored entry has.
            assertFalse(String.valueOf(entry.getValue()).matches("42|0\\.1|true|Minji"));
        }
        ShadowLog.clear();
        SSGameProperty.dump();
        assertEquals(4, ShadowLog.getLogsForTag("SSPreferrence").size());
    }
}
