/*
 * Passes text shown in a view through the wrapped transformation, if there is one, and then
 * through EmojiCompat's processing once its load has succeeded; focus changes go only to the
 * wrapped method.
 */
package emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * emoji2's EmojiTransformationMethod (package-private in the library): shows the text through the
 * original transformation, then with emoji spans once EmojiCompat has loaded.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod original;

    public EmojiTransformationMethod(TransformationMethod original) {
        this.original = original;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Preview rendering skips both steps, so EmojiCompat.get() is never reached there.
        if (view.isInEditMode()) {
            return source;
        }
        if (original != null) {
            source = original.getTransformation(source, view);
        }
        // Until loading succeeds the text stays unprocessed; a null from the wrapped method is
        // returned as null.
        if (source != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (original != null) {
            original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
