/*
 * Runs one deferred action that carries an int, chosen by kind. Kind 0 hands the int to c1_2.y.
 * Kind 1 treats it as a focus change code and updates the focus manager reached through z3.b_2.
 * Every other kind checks it as the answer to the sum of a dialog's two displayed operands,
 * confirming on a match and otherwise reshuffling the operands and starting an animation.
 */
package app.runtime;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.widget.TextView;

import app.bravarel.BravaRelDialog;

import j8.c1_2;

import java.util.Objects;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/** Runs one of several small posted tasks that carry an int value, chosen by {@code kind}. */
public final class FocusTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Takes value first and kind second, unlike the field order, so call sites must pass the int
     * payload before the kind.
     */
    public FocusTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int matched = 1;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((c1_2) target).y(value);
                return;
            case 1:
                z3.d_2 focusManager = ((z3.b_2) target).b;
                Objects.requireNonNull(focusManager);
                // Codes map as follows: -3 with attributes null or A not 1 gives d(3); -3 with A
                // equal to 1, and -2, give b(0) then d(2); 1 gives d(1) then b(1); -1 gives b(-1)
                // then a(); any other code is only logged.
                if (value == -3 || value == -2) {
                    if (value != -2) {
                        b4.f_2 attributes = focusManager.d;
                        if (!(attributes != null && attributes.A == 1)) {
                            value = 3;
                            focusManager.d(value);
                            return;
                        }
                    }
                    focusManager.b(0);
                    value = 2;
                    focusManager.d(value);
                    return;
                }
                if (value != -1) {
                    if (value != 1) {
                        Log.w("AudioFocusManager", "Unknown focus change type: " + value);
                        return;
                    }
                    focusManager.d(1);
                    focusManager.b(1);
                    return;
                }
                focusManager.b(-1);
                focusManager.a();
                return;
            default:
                BravaRelDialog dialog = (BravaRelDialog) target;
                int initialValue = BravaRelDialog.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                TextView textView = dialog.leftOpText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("leftOpText");
                    throw null;
                }
                // Integer.parseInt throws NumberFormatException if either operand text is not a
                // plain integer, so the task fails rather than counting it as a wrong answer.
                int parseInt = Integer.parseInt(textView.getText().toString());
                TextView textView2 = dialog.rightOpText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rightOpText");
                    throw null;
                }
                // With operands 3 and 4, a value of 7 dismisses and confirms, while 8 reshuffles
                // and starts the animator; the int sum wraps on overflow.
                if ((Integer.parseInt(textView2.getText().toString()) + parseInt != value ? 0 : matched) != 0) {
                    try {
                        dialog.dismiss();
                    } catch (Throwable th) {
                        // A failure from dismiss is wrapped and dropped, so onConfirm still runs.
                        ResultKt.createFailure(th);
                    }
                    kotlin.jvm.functions.Function0 callback = dialog.onConfirm;
                    if (callback != null) {
                        callback.invoke();
                        return;
                    }
                    return;
                }
                dialog.randomizeOperands();
                ((ObjectAnimator) dialog.animator.getValue()).start();
                return;
        }
    }
}
