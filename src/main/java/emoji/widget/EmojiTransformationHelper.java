/*
 * Keeps a TextView's transformation method and input filters in step with the enabled flag. When
 * enabled, it wraps the transformation in an EmojiTransformationMethod and appends its own
 * EmojiInputFilter, each at most once. When disabled, it unwraps the transformation and strips
 * every EmojiInputFilter. setLoggingEnabled sets the flag and re-applies both, while
 * setUserOptedIn re-applies only the transformation and only when passed true.
 */
package emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import app.util.CommonHelper;

public final class EmojiTransformationHelper extends CommonHelper {
    public boolean enabled;
    public final EmojiInputFilter emojiInputFilter;
    public final TextView textView;

    public EmojiTransformationHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.emojiInputFilter = new EmojiInputFilter(textView);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setUserOptedIn(boolean z) {
        if (z) {
            this.textView.setTransformationMethod(passThroughTransform(this.textView.getTransformationMethod()));
        }
    }

    @Override
    public void setLoggingEnabled(boolean z) {
        this.enabled = z;
        TextView textView = this.textView;
        textView.setTransformationMethod(passThroughTransform(textView.getTransformationMethod()));
        TextView textView2 = this.textView;
        textView2.setFilters(passThroughFilters(textView2.getFilters()));
    }

    @Override
    public TransformationMethod passThroughTransform(TransformationMethod transformationMethod) {
        if (!this.enabled) {
            // Disabled: an EmojiTransformationMethod is replaced by the method it wrapped, and
            // anything else is returned unchanged.
            return transformationMethod instanceof EmojiTransformationMethod ? ((EmojiTransformationMethod) transformationMethod).original : transformationMethod;
        }
        // Enabled: an existing wrapper is kept and a PasswordTransformationMethod is left as is;
        // anything else, null included, gets wrapped.
        if (transformationMethod instanceof EmojiTransformationMethod) {
            return transformationMethod;
        }
        if (transformationMethod instanceof PasswordTransformationMethod) {
            return transformationMethod;
        }
        return new EmojiTransformationMethod(transformationMethod);
    }

    @Override
    public InputFilter[] passThroughFilters(InputFilter[] inputFilterArr) {
        int i = 0;
        if (!this.enabled) {
            // Removal goes by type, so EmojiInputFilters belonging to other helpers are dropped
            // too. Example: for [A, E, B] with E an EmojiInputFilter, index 1 is recorded, an
            // array of length 2 is built, and A and B are copied into it.
            SparseArray sparseArray = new SparseArray(1);
            for (int i2 = 0; i2 < inputFilterArr.length; i2++) {
                InputFilter inputFilter = inputFilterArr[i2];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i2, inputFilter);
                }
            }
            // With no match the original array itself is returned, not a copy.
            if (sparseArray.size() != 0) {
                int length = inputFilterArr.length;
                InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
                int i3 = 0;
                for (int i4 = 0; i4 < length; i4++) {
                    if (sparseArray.indexOfKey(i4) < 0) {
                        inputFilterArr2[i3] = inputFilterArr[i4];
                        i3++;
                    }
                }
                return inputFilterArr2;
            }
        } else {
            int length2 = inputFilterArr.length;
            while (i < length2) {
                // Presence is judged by identity with this helper's own filter, so another
                // EmojiInputFilter doesn't stop the append; e.g. [A] becomes [A, own filter].
                if (inputFilterArr[i] != this.emojiInputFilter) {
                    i++;
                } else {
                    return inputFilterArr;
                }
            }
            InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
            System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length2);
            inputFilterArr3[length2] = this.emojiInputFilter;
            return inputFilterArr3;
        }
        return inputFilterArr;
    }
}
