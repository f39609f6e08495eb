/*
 * Startup initializer that runs after the core initializer, sets up push only when the app
 * metadata enables it, and returns the helper instance in every case.
 */
package kr.co.sysavan.sspush;

import android.content.Context;
import androidx.startup.Initializer;

import app.localpush.SSPushConfig;
import app.localpush.PushNotificationHelper;

import java.util.List;
import kotlin.collections.CollectionsKt;

import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.SSCore$AndroidXStartUpInitializer;


public final class SSPush$AndroidXStartUpInitializer implements Initializer<Object> {
    @Override
    public final List dependencies() {
        return CollectionsKt.listOf(SSCore$AndroidXStartUpInitializer.class);
    }

    @Override
    public final Object create(Context context) {
        PushNotificationHelper pushContext = PushNotificationHelper.INSTANCE;
        // The flag defaults to false, so without the metadata key nothing is set up here; the null
        // check keeps a helper that already has a config from being initialized again with a new
        // SSPushConfig.
        if (AppContextHolder.getAppMetaItem().getBoolean("sspush.auto_initialize", false)) {
            PushNotificationHelper.getLogger().debug("AndroidXStartUpInitializer:create()", null);
            if (PushNotificationHelper.config == null) {
                PushNotificationHelper.INSTANCE.initialize(new SSPushConfig(null, 3));
            }
        }
        return pushContext;
    }
}
