/*
 * Callback that, once EmojiCompat finishes loading, hands the edit field to EmojiTextWatcher to
 * process its text, holding the field only weakly.
 */
package androidx.appcompat.widget;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import emoji.widget.EmojiTextWatcher;

/** emoji2's EmojiTextWatcher.InitCallbackImpl: processes the field once EmojiCompat has loaded. */
public final class q3_2 extends EmojiCompat.InitCallback {
    /**
     * The field may be collected before loading ends, so get() can return null.
     */
    public final Reference<EditText> viewRef;

    public q3_2(EditText editText) {
        viewRef = new WeakReference<>(editText);
    }

    @Override
    public void onInitialized() {
        EmojiTextWatcher.processTextOnEnable(viewRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
    }
}
