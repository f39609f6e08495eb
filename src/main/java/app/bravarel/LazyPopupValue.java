/*
 * Builds one of three values for its dialog, chosen by the index given at construction. Index 0
 * builds the shake animator on the root layout. Index 1 collects the ten number buttons. Any other
 * index binds the options and returns Unit.
 */
package app.bravarel;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import functions.Callback;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kr.co.sysavan.ssgamelib.R;

import checks.NullChecks;
import kotlin.jvm.internal.Lambda;

public final class LazyPopupValue extends Lambda<Object> implements Callback<Object> {
    public final int index;
    public final BravaRelDialog owner;

    public LazyPopupValue(BravaRelDialog bravaRelDialog, int n) {
        super(0);
        this.index = n;
        this.owner = bravaRelDialog;
    }

    @Override
    public final Object compute() {
        switch (index) {
            case 0:
                // The layout swings horizontally between -20 and 20 pixels.
                PropertyValuesHolder shakeAnimation = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -20.0f, 20.0f);
                if (owner.rootLayout == null) {
                    NullChecks.throwUninitializedProperty("root");
                    throw null;
                }
                ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(owner.rootLayout, shakeAnimation);
                anim.setDuration(100);
                // With 100 ms per pass and 5 repeats there are six passes in all, about 600 ms.
                // REVERSE makes each pass run back the other way.
                anim.setRepeatCount(5);
                anim.setRepeatMode(ValueAnimator.REVERSE);
                // When the shake ends, this listener clears the offset and re-enables the buttons.
                anim.addListener(new ButtonAnimatorListener(owner));
                return anim;
            case 1:
                // The ids run from num0 to num9, so a button's position in the list matches its
                // digit.
                Iterable allOptions = CollectionsKt.listOf(new Integer[]{R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9});
                ArrayList buttons = new ArrayList(CollectionsKt.collectionSizeOrDefault(allOptions, 10));
                for (Number option : (Iterable<Number>) allOptions) {
                    View option_view = owner.findViewById(option.intValue());
                    // Each id must exist in the dialog's layout; a missing one fails here rather
                    // than putting null in the list.
                    NullChecks.checkNotNull(option_view);
                    buttons.add((TextView) option_view);
                }
                return buttons;
            default:
                BravaRelDialog.bindOptions(owner);
                return kotlin.Unit.INSTANCE;
        }
    }
}
