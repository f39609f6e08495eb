package app.runtime2;

import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.z1_2;

/**
 * Disposable whose d() removes every pending post of callback from the owner's handler.
 */
public final class CancelCallbackTask implements m0_2 {

    public final HandlerHolder owner;
    public final Runnable callback;
    public CancelCallbackTask(HandlerHolder handlerHolder, z1_2 task) {
        this.owner = handlerHolder;
        this.callback = task;
    }

    @Override
    public final void d() {
        this.owner.handler.removeCallbacks(this.callback);
    }
}
