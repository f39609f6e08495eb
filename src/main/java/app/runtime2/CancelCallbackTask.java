package app.runtime2;

import kotlinx.coroutines.DisposableHandle;

/**
 * Disposable whose dispose() removes every pending post of callback from the owner's handler.
 */
public final class CancelCallbackTask implements DisposableHandle {

    public final HandlerHolder owner;
    public final Runnable callback;
    public CancelCallbackTask(HandlerHolder handlerHolder, Runnable task) {
        this.owner = handlerHolder;
        this.callback = task;
    }

    @Override
    public final void dispose() {
        this.owner.handler.removeCallbacks(this.callback);
    }
}
