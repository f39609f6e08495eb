/*
 * Push client whose reset and device registration both do nothing.
 */
package kr.co.sysavan.sspush;

import app.localpush.PushClient;

public final class SSPushEmptyClient implements PushClient {
    @Override
    public final void onReset() {
    }

    @Override
    public final void registerDevice(boolean updateSession, boolean force) {
    }
}
