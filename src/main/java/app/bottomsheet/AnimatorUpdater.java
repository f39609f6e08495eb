/*
 * Forwards each frame of a float ValueAnimator to one of three widget internals, chosen by type:
 * the bottom sheet's shape drawable interpolation, an end-icon view's alpha, or a collapsing-text
 * expansion fraction.
 */
package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.bottomsheet.BottomSheetFields;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextFieldFields;


public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    /**
     * Its runtime class must match type: a BottomSheetBehavior for 0 and a TextInputLayout for the
     * default branch, or the cast fails.
     */
    public final Object target;

    public AnimatorUpdater(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        switch (type) {
            case 0:
                // The animator must produce Float values; any other value type throws
                // ClassCastException here and in the other branches.
                float value = (float) it.getAnimatedValue();
                MaterialShapeDrawable listener = BottomSheetFields.materialShapeDrawable((BottomSheetBehavior<?>) target);
                // A sheet with no shape drawable skips the frame.
                if (listener != null) {
                    listener.setInterpolation(value);
                }
                break;
            case 1:
                Object value1 = it.getAnimatedValue();
                float progress = (float) ((Float) value1).floatValue();
                TextFieldFields.endIconView(target).setAlpha(progress);
                break;
            default:
                TextFieldFields.collapsingTextHelper((TextInputLayout) target).setExpansionFraction(((Float) it.getAnimatedValue()).floatValue());
                break;
        }
    }
}
