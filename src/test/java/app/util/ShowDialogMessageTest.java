/*
 * Tests CommonHelper.showDialogMessage against a running GameActivity. The gate dialog shows two
 * operands, and only the digit button matching their sum dismisses it and starts a VIEW intent for
 * the URL carrying a custom-tabs session extra. A wrong digit keeps the gate up and starts
 * nothing. The close button dismisses the gate and starts nothing, here with null passed as the
 * activity.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import app.bravarel.BravaRelDialog;
import kr.co.sysavan.hangulganada.GameActivity;
import kr.co.sysavan.ssgamelib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** CommonHelper.showDialogMessage: the parental gate, then the URL. */
@RunWith(RobolectricTestRunner.class)
public class ShowDialogMessageTest {
    /**
     * Digit button ids indexed by their value, so DIGITS[n] is the button for n, with n from 0 to
     * 9.
     */
    private static final int[] DIGITS = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};

    /**
     * Reads both operands from the dialog's text views on every call, so it sees the new numbers
     * the gate shows after a wrong answer.
     */
    private static int sum(BravaRelDialog dialog) {
        return Integer.parseInt(dialog.leftOpText.getText().toString())
                + Integer.parseInt(dialog.rightOpText.getText().toString());
    }

    @Test
    public void theUrlOpensOnlyAfterTheRightSum() {
        // the player has granted the permissions the game checks at start, so nothing is asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        CommonHelper.showDialogMessage(activity, "https://example.com/page");
        BravaRelDialog dialog = (BravaRelDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A sum of at most 8 lets sum + 1 still index DIGITS for the wrong answer below.
        assertTrue(sum(dialog) <= 8);

        // A wrong answer keeps the gate up, with new numbers, and opens nothing.
        dialog.findViewById(DIGITS[sum(dialog) + 1]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // sum is read again here because the wrong answer changed the operands.
        dialog.findViewById(DIGITS[sum(dialog)]).performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/page", opened.getDataString());
        // The session extra shows the URL was opened as a custom tab rather than as a plain VIEW
        // intent.
        assertTrue(opened.hasExtra(androidx.browser.customtabs.CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void closingTheGateOpensNothing() {
        // the player has granted the permissions the game checks at start, so nothing is asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        // Passes null as the activity; the gate is still the latest dialog, and its close button
        // is pressed.
        CommonHelper.showDialogMessage(null, "https://example.com/page");
        BravaRelDialog dialog = (BravaRelDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        // Checked on the built activity, where the URL would have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
