package app.runtime2;

import android.os.Handler;

/** What CancelCallbackTask removes its callback from: the handler a main dispatcher posts to. */
public class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
