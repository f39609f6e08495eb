package kr.co.sysavan.sspush;

import androidx.lifecycle.f_2;
import androidx.lifecycle.LifecycleOwner;

import app.localpush.PushNotificationHelper;
import app.localpush.WebLogPrefsLambda;
import kr.co.sysavan.sscore.RunOnceGuard;

public final class SSPush$processLifecycleObserver$1 implements f_2 {
    public final RunOnceGuard observerHelper = new RunOnceGuard();

    @Override
    public final void f(LifecycleOwner owner) {
        this.observerHelper.runOnce(WebLogPrefsLambda.RESET_LISTENER);
        PushNotificationHelper instance = PushNotificationHelper.INSTANCE;
        // Failures are logged and swallowed, so this lifecycle callback never throws.
        try {
            // With SSPush_FCM as the client, true/false means the call is limited only by the last
            // forced send time.
            PushNotificationHelper.createPushClient().onLoggingChanged(true, false);
        } catch (Exception e) {
            PushNotificationHelper.getLogger().error("", e);
        }
    }

    @Override
    public final void a(LifecycleOwner owner) {}

    @Override
    public final void g(LifecycleOwner owner) {}

    @Override
    public final void e(LifecycleOwner owner) {}

    @Override
    public final void b(LifecycleOwner owner) {}

    @Override
    public final void c(LifecycleOwner owner) {}
}
