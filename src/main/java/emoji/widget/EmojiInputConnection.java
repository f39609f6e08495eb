/*
 * Wraps an EditText's InputConnection so that deletions around the cursor go first to
 * CommonHelper.deleteSurroundingEmoji. They reach the wrapped connection only when that call
 * returns false. At construction the wrapper lets EmojiCompat write its data into the EditorInfo.
 */
package emoji.widget;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import app.util.CommonHelper;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final CommonHelper delegate;
    public final TextView textView;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // false makes the wrapper immutable, so its target can't later be replaced.
        super(inputConnection, false);
        this.delegate = new CommonHelper();
        this.textView = editText;
        if (EmojiCompat.isConfigured()) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            // Runs only with EmojiCompat configured, load state 1 and an EditorInfo present. A
            // missing extras Bundle is created first so updateEditorInfo has one to fill.
            if (emojiCompat.getLoadState() == 1 && editorInfo != null) {
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                emojiCompat.updateEditorInfo(editorInfo);
            }
        }
    }

    public boolean deleteSurroundingText(int i, int i2) {
        Editable editableText = this.textView.getEditableText();
        this.delegate.getClass();
        return CommonHelper.deleteSurroundingEmoji(this, editableText, i, i2, false) || super.deleteSurroundingText(i, i2);
    }

    public boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        Editable editableText = this.textView.getEditableText();
        this.delegate.getClass();
        // true makes the counts code points; the char-based variant above passes false.
        return CommonHelper.deleteSurroundingEmoji(this, editableText, i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
