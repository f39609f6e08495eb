package emoji.widget;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

import helper.HelperBase;

/**
 * Wraps a KeyListener so delete keys go through EmojiProcessor first. All other callbacks pass
 * straight through.
 */
public final class EmojiKeyListener implements KeyListener {
    public final HelperBase emojiKeyHelper;
    public final KeyListener keyListener;

    public EmojiKeyListener(KeyListener keyListener) {
        HelperBase keyDownHelper;
        keyDownHelper = new HelperBase(8);
        this.keyListener = keyListener;
        this.emojiKeyHelper = keyDownHelper;
    }

    public void clearMetaKeyState(View view, Editable editable, int i) {
        this.keyListener.clearMetaKeyState(view, editable, i);
    }

    public int getInputType() {
        return this.keyListener.getInputType();
    }

    public boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        this.emojiKeyHelper.getClass();
        // Delete and forward delete (KEYCODE_DEL, KEYCODE_FORWARD_DEL) go through EmojiCompat, which
        // also advances the meta state as after a keypress when it handled the key; the wrapped
        // listener then never sees the key.
        boolean z = EmojiCompat.handleOnKeyDown(editable, i, keyEvent);
        // Returns true if handled here, otherwise the wrapped listener's answer.
        return (z || this.keyListener.onKeyDown(view, editable, i, keyEvent)) ? true : z;
    }

    public boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.keyListener.onKeyOther(view, editable, keyEvent);
    }

    public boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.keyListener.onKeyUp(view, editable, i, keyEvent);
    }
}
