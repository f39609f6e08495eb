/*
 * Push client backed by FCM. It gets the device token, either passed in or fetched from
 * FirebaseMessaging, stores it in PrefsStore, and registers it with the endpoint through a
 * blocking throttled launch. Registration needs Google Play services and a stored token. Unless it
 * is forced, registration is skipped within an hour of the stored sync times. A token that differs
 * from the stored one forces registration past that limit.
 */
package kr.co.sysavan.sspush;

import com.google.firebase.messaging.FirebaseMessaging;

import app.localpush.DeviceInfoCollector;
import app.localpush.EndpointRegistrar;
import app.localpush.PushNotificationHelper;
import app.localpush.PrefsStore;
import app.localpush.PushClient;
import app.util.CommonHelper;
import async.CoroutineBuilders;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.concurrent.TimeUnit;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kr.co.sysavan.sscore.ThrottledLauncher;
import kr.co.sysavan.sscore.DelayedRunner;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.TaggedLogger;

public final class SSPush_FCM implements PushClient {
    public static final Lazy logger$delegate;

    /**
     * With no token, this asks FirebaseMessaging asynchronously; a failed task yields null, which
     * onTokenChanged ignores. The lock covers only starting the request, not the later callback.
     */
    public final synchronized void refreshToken(String token) {
        if (token == null || token.length() == 0) {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            messaging.getToken().addOnCompleteListener(task -> onTokenChanged(this, task.isSuccessful() ? task.getResult() : null));
        } else {
            onTokenChanged(this, token);
        }
    }

    @Override
    public final void onReset() {
        // Any result other than 0, the success code, means Play services can't be used, so only a
        // warning is logged and no token is fetched.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContextHolder.getAppContext(), GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) != 0) {
            ((TaggedLogger) logger$delegate.getValue()).warning("Google Play Service not available", null);
        } else {
            refreshToken(null);
        }
    }

    public static final void onTokenChanged(SSPush_FCM fcm, String newToken) {
        if (newToken == null || newToken.length() == 0) {
            return;
        }
        // changed is true only when the new token differs from the stored one, and it becomes the
        // force flag. A new token therefore registers at once, while a repeated one stays under
        // the hourly limit; updateSession is false on this path.
        boolean changed = PrefsStore.putStringIfChanged("fcm_device_token", newToken);
        ((TaggedLogger) logger$delegate.getValue()).debug("FCM Token: " + newToken + " (changed: " + changed + ")", null);
        fcm.registerDevice(false, changed);
    }

    @Override
    public final void registerDevice(boolean updateSession, boolean force) {
        int isGooglePlayConnected = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContextHolder.getAppContext(), GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Without Play services the method returns without logging anything.
        if (isGooglePlayConnected == 0) {
            DeviceInfoCollector collector = DeviceInfoCollector.INSTANCE;
            String deviceToken = PrefsStore.getString("fcm_device_token");
            if (deviceToken.length() == 0) {
                PushNotificationHelper.getLogger().warning("sendToSSPushServer : deviceToken or appid is empty", null);
                return;
            }
            // Both times default to 0, so before any sync time is stored the hourly check passes,
            // because now minus 0 is far more than one hour.
            long lastSyncTime = ((Number) PrefsStore.lastSyncTime.get(Long.valueOf(0))).longValue();
            long lastFullSyncTime = ((Number) PrefsStore.lastFullSyncTime.get(Long.valueOf(0))).longValue();
            // Unless the config or the caller forces it, send at most once per hour
            if (!PushNotificationHelper.getConfig().defaultAdConsent && !force) {
                long currentTimeMillis = System.currentTimeMillis();
                long timeDiff = TimeUnit.HOURS.toMillis(1);
                // When updateSession is true, only the last forced send counts; otherwise the later of the two
                // times counts. For example, with the last send at minute 0 and the last forced
                // send at minute 40, a call with false at minute 80 is 40 minutes after minute 40
                // and returns.
                if (updateSession) {
                    long timeDiff2 = currentTimeMillis - lastFullSyncTime;
                    if (timeDiff2 < timeDiff) {
                        return;
                    }
                } else if (currentTimeMillis - (lastSyncTime < lastFullSyncTime ? lastFullSyncTime : lastSyncTime) < timeDiff) {
                    return;
                }
            }
            DelayedRunner runner = DeviceInfoCollector.INSTANCE.getRunner();
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            EndpointRegistrar endpointRegistrar = new EndpointRegistrar("fcm", deviceToken, updateSession, null);
            // updateSession is passed on as 1 or 0; the registrar carries the token and the same flag.
            CoroutineBuilders.runBlocking(new ThrottledLauncher(runner, updateSession ? 1 : 0, dispatcher, 500L, endpointRegistrar, null));
            return;
        }
    }

    static {
        new CommonHelper(null);
        // The logger is built on first use and is shared by the FCM service and this class through
        // logger$delegate.
        kotlin.jvm.functions.Function0<Object> loggerFactory = () -> new TaggedLogger("SSPush_FCM");
        logger$delegate = LazyKt.lazy(loggerFactory);
    }
}
