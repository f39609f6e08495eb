/*
 * Returns the dialog to rest when an animation ends. On end it clears the root layout's horizontal
 * offset and makes every option view clickable again. Start, repeat and cancel only check their
 * argument. LazyPopupValue attaches it to the shake animator it builds.
 */
package app.bravarel;

import android.animation.Animator;
import android.view.View;

import java.util.List;

import checks.NullChecks;

public final class ButtonAnimatorListener implements Animator.AnimatorListener {
    public final BravaRelDialog owner;

    public ButtonAnimatorListener(BravaRelDialog bravaRelDialog) {
        this.owner = bravaRelDialog;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        NullChecks.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        NullChecks.checkNotNullParameter(animator, "animator");
        // The root layout must be set by the time the animation ends; otherwise this throws the
        // uninitialized-property error for "root".
        if (owner.rootLayout == null) {
            NullChecks.throwUninitializedProperty("root");
            throw null;
        }
        // Clears whatever offset the shake left, so the layout sits back at its resting position.
        owner.rootLayout.setTranslationX(0.0f);
        // The value is cast to a List and each element to View, so every element must be a View.
        for (Object button : (List) owner.optionViews.getValue()) {
            ((View) button).setClickable(true);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        NullChecks.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        NullChecks.checkNotNullParameter(animator, "animator");
    }
}
