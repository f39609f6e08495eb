package kr.co.sysavan.sscore;

import kotlin.jvm.functions.Function0;

/** A run-once guard: the first block given runs, under the guard's lock; later ones don't. */
public final class RunOnceGuard {
    private boolean done;

    public synchronized void runOnce(Function0 block) {
        if (!done) {
            done = true;
            block.invoke();
        }
    }
}
