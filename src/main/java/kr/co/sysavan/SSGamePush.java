/*
 * Static push-notification controls for the game. Enabling or disabling push only writes the
 * shared pushEnabled flag in PrefsStore. The badge count is passed on to PushNotificationHelper.
 * First-time registration launches an ActivityWorker coroutine in the lifecycle scope of the
 * current Cocos2dx activity.
 */
package kr.co.sysavan;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineScope;

import app.action.ActivityWorker;

import org.cocos2dx.lib.Cocos2dxActivity;

import async.CoroutineBuilders;

import app.localpush.PrefsStore;
import app.localpush.PushNotificationHelper;

public final class SSGamePush {
    public static final SSGamePush INSTANCE = new SSGamePush();

    private SSGamePush() {}

    /**
     * Returns null when no activity is current, and callers then skip their work.
     */
    private final CoroutineScope getMainScope() {
        Cocos2dxActivity activity = Cocos2dxActivity.getActivity();
        if (activity != null) {
            // A lifecycle scope cancels its coroutines when the activity is destroyed, so the
            // worker does not outlive it.
            return LifecycleOwnerKt.getLifecycleScope(activity);
        }
        return null;
    }

    public static final void registerServiceAtFirstTime() {
        // With no current activity this call does nothing and reports nothing.
        CoroutineScope mainScope = INSTANCE.getMainScope();
        if (mainScope != null) {
            CoroutineBuilders.launch(mainScope, null, new ActivityWorker(null), 3);
        }
    }

    public static final void registerPush() {
        PushNotificationHelper pushNotificationHelper = PushNotificationHelper.INSTANCE;
        // Only the stored flag changes here, and whatever reads PrefsStore acts on it.
        PrefsStore.pushEnabled.setValue(Boolean.TRUE);
    }

    public static final void unregisterPush() {
        PushNotificationHelper pushNotificationHelper = PushNotificationHelper.INSTANCE;
        PrefsStore.pushEnabled.setValue(Boolean.FALSE);
    }

    public static final void setBadgeCnt(int i) {
        PushNotificationHelper pushNotificationHelper = PushNotificationHelper.INSTANCE;
        PushNotificationHelper.updateBadgeCount(i);
    }
}
