/*
 * Checks SSGameMsgBox dialogs under Robolectric with the native calls shadowed. show builds a box
 * from the buttons added after a reset and checks its title and message, text reads which dialog
 * buttons are visible, and press clicks a button or cancels and returns the single native call the
 * GL thread received. Together they map one, two and three buttons onto dialog positions, check
 * the index each press reports with its request code, and check that a repeated request is
 * skipped.
 */
package kr.co.sysavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import java.util.Arrays;

import kr.co.sysavan.hangulganada.GameActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSSGameMsgBoxNatives.class, instrumentedPackages = {"kr.co.sysavan"})
public class SSGameMsgBoxTest {

    // Resets before adding buttons so none carry over from the previous box, then idles the main
    // looper so the dialog exists before it is fetched.
    static AlertDialog show(String title, int requestCode, String... buttons) {
        SSGameMsgBox.reset();
        for (String button : buttons) {
            SSGameMsgBox.addBtn(button);
        }
        SSGameMsgBox.showMsgBox(title, "Message of " + title, requestCode, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals("Message of " + title, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /** Presses the button (or cancels) and returns what the game's native got on the GL thread. */
    static String press(AlertDialog dialog, int button) {
        // Cleared first so the size check sees only this press; the main looper runs the click,
        // then the GL looper delivers the result.
        ShadowSSGameMsgBoxNatives.calls.clear();
        // 0 stands for cancel, which the tests expect to report -1.
        if (button == 0) {
            dialog.cancel();
        } else {
            dialog.getButton(button).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Cocos2dxGLSurfaceView.getGLThread().getLooper()).idle();
        assertEquals(1, ShadowSSGameMsgBoxNatives.calls.size());
        return ShadowSSGameMsgBoxNatives.calls.get(0);
    }

    static String text(AlertDialog dialog, int button) {
        View view = dialog.getButton(button);
        // A hidden button gives null, so an unused position shows as null in the expected lists.
        return view.getVisibility() == View.VISIBLE ? dialog.getButton(button).getText().toString() : null;
    }

    @Test
    public void messageBoxesShowTheButtonsInOrderAndSendEachResultOnTheGLQueue() {
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        Robolectric.buildActivity(GameActivity.class).setup();

        AlertDialog one = show("One", 11, "OK");
        assertEquals(Arrays.asList("OK", null, null), Arrays.asList(text(one, AlertDialog.BUTTON_POSITIVE), text(one, AlertDialog.BUTTON_NEUTRAL), text(one, AlertDialog.BUTTON_NEGATIVE)));
        assertEquals("GLThread msgbox 11 0", press(one, AlertDialog.BUTTON_POSITIVE));

        AlertDialog two = show("Two", 12, "Yes", "No");
        // Two buttons take the positive and negative positions and leave neutral empty; "No" on
        // the negative position reports index 1.
        assertEquals(Arrays.asList("Yes", null, "No"), Arrays.asList(text(two, AlertDialog.BUTTON_POSITIVE), text(two, AlertDialog.BUTTON_NEUTRAL), text(two, AlertDialog.BUTTON_NEGATIVE)));
        assertEquals("GLThread msgbox 12 1", press(two, AlertDialog.BUTTON_NEGATIVE));

        AlertDialog three = show("Three", 13, "Save", "Skip", "Quit");
        // With three buttons the order is positive, neutral, negative, reporting 0, 1 and 2.
        assertEquals(Arrays.asList("Save", "Skip", "Quit"), Arrays.asList(text(three, AlertDialog.BUTTON_POSITIVE), text(three, AlertDialog.BUTTON_NEUTRAL), text(three, AlertDialog.BUTTON_NEGATIVE)));
        assertEquals("GLThread msgbox 13 1", press(three, AlertDialog.BUTTON_NEUTRAL));
        three = show("Three again", 14, "Save", "Skip", "Quit");
        assertEquals("GLThread msgbox 14 2", press(three, AlertDialog.BUTTON_NEGATIVE));
        three = show("Three once more", 15, "Save", "Skip", "Quit");
        assertEquals("GLThread msgbox 15 -1", press(three, 0));

        // The same request again (title, message, tag and request code) is skipped; under a new
        // request code the box shows and answers that code.
        SSGameMsgBox.showMsgBox("Three once more", "Message of Three once more", 15, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the same object, so no new box was built.
        assertSame(three, ShadowAlertDialog.getLatestAlertDialog());
        SSGameMsgBox.showMsgBox("Three once more", "Message of Three once more", 16, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(three, ShadowAlertDialog.getLatestAlertDialog());
        // Cancelling answers with the new code 16 and -1.
        assertEquals("GLThread msgbox 16 -1", press(ShadowAlertDialog.getLatestAlertDialog(), 0));
    }
}
