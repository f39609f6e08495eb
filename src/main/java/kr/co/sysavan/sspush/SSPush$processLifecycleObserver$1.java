package kr.co.sysavan.sspush;

import androidx.lifecycle.f_2;
import androidx.lifecycle.w_2;

import app.localpush.SSPushContext;
import app.localpush.WebLogPrefsLambda;

import monitor.Monitor;

public final class SSPush$processLifecycleObserver$1 implements f_2 {
    public final Monitor observerHelper = new Monitor();

    @Override
    public final void f(w_2 owner) {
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
    public final void a(w_2 owner) {}

    @Override
    public final void g(w_2 owner) {}

    @Override
    public final void e(w_2 owner) {}

    @Override
    public final void b(w_2 owner) {}

    @Override
    public final void c(w_2 owner) {}
}
