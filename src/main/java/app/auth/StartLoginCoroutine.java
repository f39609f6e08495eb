/*
 * Starts the sign-in activity for a result from the given activity, but only when at least 2000 ms
 * have passed since PidAuthManager.lastUpdateTime. Calls inside that window are dropped with no
 * callback, so two starts within two seconds open only one sign-in screen.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final int requestCode;

    public StartLoginCoroutine(Activity activity, int requestCode, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartLoginCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartLoginCoroutine(this.activity, this.requestCode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PidAuthManager manager = PidAuthManager.instance;
        // Example: with lastUpdateTime at 10000 and now at 11500 the gap is 1500 and nothing
        // starts; at 12000 the gap is 2000 and login proceeds. After FinishAuthCoroutine resets
        // the time to 0, the next call passes.
        if (System.currentTimeMillis() - PidAuthManager.lastUpdateTime >= 2000) {
            // The time is stamped before the intent is built, so a failure while building still
            // blocks retries for 2000 ms.
            PidAuthManager.lastUpdateTime = System.currentTimeMillis();
            Intent createAuthIntent = PidAuthManager.createAuthIntent(false);
            Activity activity2 = this.activity;
            // The result comes back to this activity's onActivityResult under requestCode.
            activity2.startActivityForResult(createAuthIntent, this.requestCode);
        }
        return Unit.INSTANCE;
    }
}
