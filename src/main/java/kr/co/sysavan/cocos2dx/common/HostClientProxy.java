package kr.co.sysavan.cocos2dx.common;

import android.app.Activity;
import android.view.ViewGroup;

import app.action2.MoreAppsEnteredTask;
import app.moreapps.MoreAppsView;
import app.runtime.DispatchTask;

import kotlin.Unit;

import kr.co.sysavan.sscore.ActivityTracker;
import kr.co.sysavan.ssgamelib.SharedGLQueue;

/** Message bridge between the game (the native client) and the host's features. */
public final class HostClientProxy {
    private HostClientProxy() {
    }

    /** Hands the message to the game on the GL thread. */
    public static void sendMessageToClient(String key, String value) {
        DispatchTask task = new DispatchTask(25, key, value);
        SharedGLQueue.INSTANCE.enqueue(() -> {
            task.run();
            return Unit.INSTANCE;
        });
    }

    /**
     * The game's messages to the host: "moreapps" opens the more-apps page at the URL given as
     * value; any other message is handed back to the game.
     */
    public static void onMessageFromClient(String key, String value) {
        if ("moreapps".equals(key)) {
            showMoreApps(value);
            return;
        }
        sendMessageToClient(key, value);
    }

    /**
     * Shows the more-apps page over the current activity. Closing it removes the page and tells
     * the game "moreapps_closed" with the page's action ("" without one).
     */
    public static void showMoreApps(String startUrl) {
        Activity activity = ActivityTracker.currentActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            MoreAppsView view = new MoreAppsView(activity);
            view.setStartUrl(startUrl);
            view.setOnCloseMoreAppsHandler((closed, result) -> {
                ((ViewGroup) closed.getParent()).removeView(closed);
                String action = result == null ? null : result.extras.getString("action");
                sendMessageToClient("moreapps_closed", action == null ? "" : action);
            });
            activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
            view.requestFocus();
            kotlinx.coroutines.BuildersKt.launch(kr.co.sysavan.sscore.AppContextHolder.appScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> new MoreAppsEnteredTask().execute(continuation));
        });
    }

    /** The GL-thread side of sendMessageToClient. */
    public static void a(String key, String value) {
        nativeOnMessageFromHost(key, value);
    }

    public static native void nativeOnMessageFromHost(String key, String value);
}
