/*
 * Input filter that turns text entering a TextView into emoji spans once EmojiCompat has loaded.
 * While loading is pending, it registers a callback that later reprocesses the view's whole text.
 * filter returns either a processed copy or the source unchanged. The callback holds the view and
 * filter weakly, acts only while this filter is still installed, and puts the selection back after
 * replacing the text.
 */
package emoji.widget;

import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * emoji2's EmojiInputFilter (package-private in the library): processes text set on a TextView
 * into emoji spans, or reprocesses the view's text once EmojiCompat has loaded.
 */
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    public EmojiCompat.InitCallback initCallback;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
        // Layout editor previews get the text untouched.
        if (textView.isInEditMode()) {
            return source;
        }
        int loadState = EmojiCompat.get().getLoadState();
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // Setting the view's own text again is not processed twice.
            boolean process = !(destEnd == 0 && destStart == 0 && dest.length() == 0 && source == textView.getText());
            if (process && source != null) {
                // Only the accepted range is processed; for source "abcd" with start 1 and end 3,
                // "bc" is processed.
                CharSequence text = sourceStart == 0 && sourceEnd == source.length() ? source : source.subSequence(sourceStart, sourceEnd);
                return EmojiCompat.get().process(text, 0, text.length());
            }
        } else if (loadState == EmojiCompat.LOAD_STATE_LOADING || loadState == EmojiCompat.LOAD_STATE_DEFAULT) {
            // Created lazily, then reused by later filter calls.
            if (initCallback == null) {
                initCallback = new InitCallback(textView, this);
            }
            EmojiCompat.get().registerInitCallback(initCallback);
        }
        // Reached when loading failed, when the view's own text is set again, or when the source
        // is null; the input stays as typed.
        return source;
    }

    public static void updateSelection(Spannable spannable, int start, int end) {
        // A negative position means no selection; both set gives a range, one set gives a caret
        // there, and neither leaves the selection unchanged.
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }

    static final class InitCallback extends EmojiCompat.InitCallback {
        final Reference<TextView> viewRef;
        final Reference<EmojiInputFilter> filterRef;

        InitCallback(TextView textView, EmojiInputFilter filter) {
            // Weak references keep a pending callback from holding a discarded view or filter in
            // memory.
            viewRef = new WeakReference<>(textView);
            filterRef = new WeakReference<>(filter);
        }

        @Override
        public void onInitialized() {
            TextView textView = viewRef.get();
            EmojiInputFilter filter = filterRef.get();
            // Nothing is done when either is gone or the view is not attached to a window.
            if (textView == null || filter == null || !textView.isAttachedToWindow()) {
                return;
            }
            // Only while this filter is still installed on the view.
            for (InputFilter installed : textView.getFilters()) {
                if (installed == filter) {
                    CharSequence text = textView.getText();
                    CharSequence result = EmojiCompat.get().process(text);
                    // setText runs only when process handed back a different object.
                    if (text != result) {
                        // Read before setText so the caret or range can be put back after the text
                        // is replaced.
                        int selectionStart = Selection.getSelectionStart(result);
                        int selectionEnd = Selection.getSelectionEnd(result);
                        textView.setText(result);
                        if (result instanceof Spannable) {
                            updateSelection((Spannable) result, selectionStart, selectionEnd);
                        }
                    }
                    return;
                }
            }
        }
    }
}
