/*
 * Adds emoji handling to one EditText. The constructor attaches an EmojiTextWatcher and installs a
 * single shared EmojiEditableFactory. The overrides wrap the field's InputConnection and
 * KeyListener in emoji-aware versions. setEnabled switches the watcher on or off and, when
 * switching on, reprocesses the current text against EmojiCompat's load state.
 */
package emoji.widget;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.widget.q3_2;
import androidx.emoji2.text.EmojiCompat;

import helper.HelperBase;

public final class EmojiEditTextHelper extends HelperBase {
    public final EditText editText;
    public final EmojiTextWatcher emojiTextWatcher;

    public EmojiEditTextHelper(EditText editText) {
        super(7);
        this.editText = editText;
        EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(editText);
        this.emojiTextWatcher = emojiTextWatcher;
        editText.addTextChangedListener(emojiTextWatcher);
        // Double-checked: the outer test skips the lock once the factory exists, and the inner
        // test keeps two threads from each creating one.
        if (EmojiEditableFactory.instance == null) {
            synchronized (EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory.instance = new EmojiEditableFactory();
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }

    @Override
    public void setEnabled(boolean z) {
        EmojiTextWatcher emojiTextWatcher = this.emojiTextWatcher;
        // Passing the current value does nothing: no callback is unregistered and no text is
        // reprocessed.
        if (emojiTextWatcher.enabled != z) {
            // The watcher's init callback is removed from EmojiCompat before the flag changes.
            if (emojiTextWatcher.initCallback != null) {
                EmojiCompat emojiCompat = EmojiCompat.get();
                q3_2 init = emojiTextWatcher.initCallback;
                emojiCompat.unregisterInitCallback(init);
            }
            emojiTextWatcher.enabled = z;
            if (z) {
                EmojiTextWatcher.processTextOnEnable(emojiTextWatcher.editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    @Override
    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        // An already wrapped connection is returned as is, so repeated calls don't stack wrappers.
        return inputConnection instanceof EmojiInputConnection ? inputConnection : new EmojiInputConnection(this.editText, inputConnection, editorInfo);
    }

    @Override
    public KeyListener getKeyListener(KeyListener keyListener) {
        // An existing EmojiKeyListener, null and any NumberKeyListener come back unchanged; every
        // other listener is wrapped exactly once.
        if (keyListener instanceof EmojiKeyListener) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return new EmojiKeyListener(keyListener);
    }
}
