package helper;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * emoji2's EmojiEditTextHelper.HelperInternal (merged by R8 with EmojiKeyListener's key-down
 * helper; the int is the kind): the base leaves the key listener and input connection as they are.
 */
public class HelperBase {
    public final int kind;

    public HelperBase(int kind) {
        this.kind = kind;
    }

    public void setEnabled(boolean enabled) {
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public KeyListener getKeyListener(KeyListener keyListener) {
        return keyListener;
    }
}
