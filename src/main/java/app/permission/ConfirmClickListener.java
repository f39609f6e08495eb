/*
 * Resumes a waiting coroutine with Unit when the view is clicked, letting the suspended code
 * continue after a confirmation.
 */
package app.permission;

import android.view.View;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

public final class ConfirmClickListener implements View.OnClickListener {
    public final CancellableContinuation continuation;

    public ConfirmClickListener(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public final void onClick(View it) {
        continuation.resumeWith(Unit.INSTANCE);
    }
}
