/*
 * Front for an EmojiTransformationHelper on one TextView that forwards each call only once
 * EmojiCompat is configured.
 */
package emoji.widget;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import app.util.CommonHelper;

/**
 * Every call first checks EmojiCompat.isConfigured(). While it is not, transforms and filters pass
 * through unchanged.
 */
public final class EmojiTransformationMethodHelper extends CommonHelper {
    public final EmojiTransformationHelper helper;

    public EmojiTransformationMethodHelper(TextView textView) {
        this.helper = new EmojiTransformationHelper(textView);
    }

    /**
     * Reads the flag directly, so it reflects setLoggingEnabled even before EmojiCompat is
     * configured.
     */
    public boolean isEnabled() {
        return this.helper.enabled;
    }

    public void setUserOptedIn(boolean z) {
        if (EmojiCompat.isConfigured()) {
            this.helper.setUserOptedIn(z);
        }
    }

    public void setLoggingEnabled(boolean z) {
        if (EmojiCompat.isConfigured()) {
            this.helper.setLoggingEnabled(z);
        } else {
            // While not configured, the flag is stored but the TextView's transformation and
            // filters are left alone; later calls made after configuration follow the stored flag.
            this.helper.enabled = z;
        }
    }

    public TransformationMethod passThroughTransform(TransformationMethod transformationMethod) {
        return EmojiCompat.isConfigured() ? this.helper.passThroughTransform(transformationMethod) : transformationMethod;
    }

    public InputFilter[] passThroughFilters(InputFilter[] inputFilterArr) {
        return EmojiCompat.isConfigured() ? this.helper.passThroughFilters(inputFilterArr) : inputFilterArr;
    }
}
