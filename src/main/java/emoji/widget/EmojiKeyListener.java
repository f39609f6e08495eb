package emoji.widget;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiProcessor;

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
        Object obj = EmojiCompat.i;
        boolean z = false;
        // 67 is KeyEvent.KEYCODE_DEL and 112 is KEYCODE_FORWARD_DEL; the last argument marks
        // forward delete.
        if (i != 67) {
            if (i == 112) {
                z = z | EmojiProcessor.delete(editable, keyEvent, true);
            }
        } else {
            z = z | EmojiProcessor.delete(editable, keyEvent, false);
        }
        // When the delete was handled here, the meta state is advanced as after a keypress and the
        // wrapped listener never sees the key.
        if (z) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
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
