/*
 * Activity with no UI that hands the launching intent to the notification click handler and then
 * closes immediately.
 */
package kr.co.sysavan.sspush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.push.PushManager;

public final class SSPushNotificationClickedActivity extends Activity {
    public static final PushManager clickHandler = new PushManager();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushManager.handleNotificationClick(getIntent());
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Reached when an existing instance is brought back with a new intent, so that click is
        // handled as well.
        super.onNewIntent(intent);
        PushManager.handleNotificationClick(intent);
        finish();
    }
}
