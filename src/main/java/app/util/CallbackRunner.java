package app.util;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the main looper: post runs a block on the main thread. */
public final class CallbackRunner extends Handler {
    public CallbackRunner() {
        super(Looper.getMainLooper());
    }
}
