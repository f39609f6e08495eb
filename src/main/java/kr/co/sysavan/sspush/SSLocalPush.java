/*
 * Broadcast receiver that hands each received intent to a LocalPushReceiver coroutine on the
 * application scope; the static block builds two lazy holders from PatcherTask values.
 */
package kr.co.sysavan.sspush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.localpush.LocalPushReceiver;
import async.CoroutineBuilders;
import kotlin.Lazy;
import kotlin.LazyKt;

import kr.co.sysavan.sscore.AppContextHolder;

import patcher.task.PatcherTask;

public final class SSLocalPush extends BroadcastReceiver {
    public static final Lazy primaryPushHolder;
    public static final Lazy secondaryPushHolder;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // goAsync lets onReceive return while the broadcast stays pending, and the pending result
        // is passed into the coroutine.
        PendingResult result = goAsync();
        CoroutineBuilders.launch(AppContextHolder.appScope, null, new LocalPushReceiver(intent, result, null), 3);
    }

    static {
        primaryPushHolder = LazyKt.lazy(PatcherTask.DEFAULT_PREFS);
        secondaryPushHolder = LazyKt.lazy(PatcherTask.ANALYTICS_28);
    }
}
