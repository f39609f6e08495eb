package com.google.android.gms.internal.play_billing;

import async.CoroutineBuilders;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

/** An R8-moved helper that starts a suspend block on the main thread (the purchase-state dialogs). */
public final class l0_2 {
    public static void d(Function2 block) {
        CoroutineBuilders.launch(CoroutineScopeKt.MainScope(), null, block, 3);
    }
}
