package app.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** installOrLaunchApp and openUrl leave the game only after the right answer to the gate. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsGateTest extends MoreAppsPage {
    @Test
    public void theStoreTheAppAndTheUrlOpenOnlyAfterTheRightAnswer() throws Exception {
        startGame();
        open();
        // Robolectric's clock starts near 0: the page's 2 s guard between actions passes first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        JSONObject other = new JSONObject().put("url_scheme", "otherapp").put("package", "com.example.other");
        call("installOrLaunchApp", other);
        answerGate(false);
        assertNull(started());
        answerGate(true);
        assertEquals("market://details?id=com.example.other", started().getDataString());

        // Once installed, the app itself is launched through its scheme.
        installOther();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        call("installOrLaunchApp", other);
        answerGate(true);
        assertEquals("otherapp://", started().getDataString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        call("openUrl", "https://example.com/app");
        answerGate(false);
        assertNull(started());
        answerGate(true);
        Intent opened = started();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/app", opened.getDataString());
    }
}
