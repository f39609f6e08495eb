package app.permission;

import android.view.View;

import core.NoResult;

public final class ConfirmClickListener implements View.OnClickListener {
    public final kotlinx.coroutines.k_2 continuation;

    public ConfirmClickListener(kotlinx.coroutines.l_2 cont) {
        this.continuation = cont;
    }

    @Override
    public final void onClick(View it) {
        // Each click resumes the waiting coroutine, with no result value.
        continuation.f(NoResult.INSTANCE);
    }
}
