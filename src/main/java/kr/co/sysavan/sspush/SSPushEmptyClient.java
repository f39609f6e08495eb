package kr.co.sysavan.sspush;

import app.localpush.AutoLogListener;

/**
 * Client that does nothing: both callbacks are empty.
 */
public final class SSPushEmptyClient implements AutoLogListener {
    @Override
    public final void onReset() {
    }

    @Override
    public final void onLoggingChanged(boolean force, boolean refreshToken) {
    }
}
