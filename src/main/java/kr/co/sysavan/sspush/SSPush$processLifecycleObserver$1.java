/*
 * Observer that acts only when the owner starts: it passes the reset listener to its own
 * RunOnceGuard, then asks the push client to register the device with updateSession true and force
 * false.
 */
package kr.co.sysavan.sspush;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.localpush.PushNotificationHelper;
import app.localpush.WebLogPrefsLambda;
import kr.co.sysavan.sscore.RunOnceGuard;

public final class SSPush$processLifecycleObserver$1 implements DefaultLifecycleObserver {
    public final RunOnceGuard observerHelper = new RunOnceGuard();

    @Override
    public final void onStart(LifecycleOwner owner) {
        this.observerHelper.runOnce(WebLogPrefsLambda.RESET_LISTENER);
        PushNotificationHelper instance = PushNotificationHelper.INSTANCE;
        // Any exception from creating the client or from registering is logged with an empty
        // message and swallowed, so onStart returns normally.
        try {
            PushNotificationHelper.createPushClient().registerDevice(true, false);
        } catch (Exception e) {
            PushNotificationHelper.getLogger().error("", e);
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {}

    @Override
    public final void onDestroy(LifecycleOwner owner) {}

    @Override
    public final void onPause(LifecycleOwner owner) {}

    @Override
    public final void onCreate(LifecycleOwner owner) {}
}
