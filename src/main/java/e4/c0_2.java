package e4;

import kotlin.jvm.functions.Function0;

/** A run-once guard: the first block given runs, under the guard's lock; later ones don't. */
public final class c0_2 {
    private boolean done;

    public synchronized void a(Function0 block) {
        if (!done) {
            done = true;
            block.invoke();
        }
    }
}
