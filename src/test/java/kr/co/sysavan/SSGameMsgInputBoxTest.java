/*
 * Shows the game's text-input dialog three times and checks what reaches the game's native result
 * callback, which ShadowSSGameMsgBoxNatives records as thread name, request code, result and text.
 * The expected strings show each result arriving on the GLThread. The positive button gives 0, the
 * negative button gives 1, and a press with which-value 0 gives -1. The field's text is sent in
 * every case, even when it is empty.
 */
package kr.co.sysavan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.startup.InitializationProvider;

import kr.co.sysavan.hangulganada.GameActivity;
import kr.co.sysavan.ssgamelib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSSGameMsgBoxNatives.class, instrumentedPackages = {"kr.co.sysavan"})
public class SSGameMsgInputBoxTest {

    // Idles the main looper so the posted dialog is shown, then checks the title to be sure the
    // latest dialog is the one just requested.
    static AlertDialog showInput(String title, int requestCode) {
        SSGameMsgBox.showMsgInputBox(title, "Your name?", requestCode, 2);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void inputBoxSendsTheTypedTextAndAnEmptyField() {
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        Robolectric.buildActivity(GameActivity.class).setup();
        // The buttons are added after the reset, OK first and Cancel second, matching the results
        // 0 and 1 expected below.
        SSGameMsgBox.reset();
        SSGameMsgBox.addBtn("OK");
        SSGameMsgBox.addBtn("Cancel");

        AlertDialog typed = showInput("Name", 21);
        ((EditText) typed.findViewById(R.id.editTextDialogUserInput)).setText("Minji");
        assertEquals("GLThread inputbox 21 0 [Minji]", SSGameMsgBoxTest.press(typed, AlertDialog.BUTTON_POSITIVE));

        AlertDialog empty = showInput("Name again", 22);
        assertEquals("GLThread inputbox 22 1 []", SSGameMsgBoxTest.press(empty, AlertDialog.BUTTON_NEGATIVE));
        AlertDialog cancelled = showInput("Name once more", 23);
        ((EditText) cancelled.findViewById(R.id.editTextDialogUserInput)).setText("Jun");
        assertEquals("GLThread inputbox 23 -1 [Jun]", SSGameMsgBoxTest.press(cancelled, 0));
    }
}
