/*
 * Passes the scope, context, block and default-argument mask unchanged to
 * async.CoroutineBuilders.launch and returns the Job that call gives.
 */
package launcher;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' launch$default under a decompiled name. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return async.CoroutineBuilders.launch(scope, context, block, mask);
    }
}
