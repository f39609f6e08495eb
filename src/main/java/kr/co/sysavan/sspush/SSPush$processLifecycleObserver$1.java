package kr.co.sysavan.sspush;

import androidx.lifecycle.f_2;
import androidx.lifecycle.LifecycleOwner;

import app.localpush.SSPushContext;
import app.localpush.WebLogPrefsLambda;

import monitor.Monitor;

public final class SSPush$processLifecycleObserver$1 implements f_2 {
    public final Monitor observerHelper = new Monitor();

    @Override
    public final void f(LifecycleOwner owner) {
        this.observerHelper.execute(WebLogPrefsLambda.LIFECYCLE_TASK);
        SSPushContext instance = SSPushContext.INSTANCE;
        // Failures are logged and swallowed, so this lifecycle callback never throws.
        try {
            // With SSPush_FCM as the client, true/false means the call is limited only by the last
            // forced send time.
            SSPushContext.createPushClient().onLoggingChanged(true, false);
        } catch (Exception e) {
            SSPushContext.getLogger().error("", e);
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
