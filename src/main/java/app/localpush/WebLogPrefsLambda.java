/*
 * Nine no-argument suppliers in one class, chosen by kind and exposed as static singletons.
 * Depending on kind, invoke does one of these: registers the push lifecycle observer, resets the
 * push client, returns a configured logger, opens one of two SharedPreferences files, reads the
 * app's version name, loads web-log data by blocking on an IO coroutine, or builds the web-log
 * Room database.
 */
package app.localpush;

import android.content.SharedPreferences;

import androidx.lifecycle.ProcessLifecycleOwner;

import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.ssweblog.db.WebLogDatabase;

import app.util.CommonHelper;

import weblogdata.WebLogData;
import app.weblog.WebLogDatabaseOpener;
import async.CoroutineBuilders;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

// index 에 따라 옵저버 등록, 리스너 초기화, 로거, 설정 저장소, 버전명, 데이터베이스를 처리하는 람다
public final class WebLogPrefsLambda extends Lambda<Object> implements Function0<Object> {
    public static final WebLogPrefsLambda REGISTER_LIFECYCLE_OBSERVER = new WebLogPrefsLambda(0);
    public static final WebLogPrefsLambda LOGGER_PROVIDER_1 = new WebLogPrefsLambda(1);
    public static final WebLogPrefsLambda RESET_LISTENER = new WebLogPrefsLambda(2);
    public static final WebLogPrefsLambda SSPUSH_PREFS = new WebLogPrefsLambda(3);
    public static final WebLogPrefsLambda LOGGER_PROVIDER_4 = new WebLogPrefsLambda(4);
    public static final WebLogPrefsLambda VERSION_NAME = new WebLogPrefsLambda(5);
    public static final WebLogPrefsLambda WEBLOG_DATA_LOAD = new WebLogPrefsLambda(6);
    public static final WebLogPrefsLambda SSWEBLOG_PREFS = new WebLogPrefsLambda(7);
    public static final WebLogPrefsLambda WEBLOG_DATABASE = new WebLogPrefsLambda(8);
    public final int kind;

    public WebLogPrefsLambda(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // 프로세스 라이프사이클에 옵저버 등록
                ProcessLifecycleOwner.get().getLifecycle().addObserver(PushNotificationHelper.lifecycleObserver);
                return kotlin.Unit.INSTANCE;

            case 2:
                // Any Throwable from creating, configuring or resetting the client is wrapped in a
                // Result failure that is then discarded. A failed reset is therefore silent and
                // still returns Unit.
                try {
                    PushClient listener = PushNotificationHelper.createPushClient();
                    PushNotificationHelper.getConfig();
                    listener.onReset();
                } catch (Throwable ignored) {
                    ResultKt.createFailure(ignored);
                }
                return kotlin.Unit.INSTANCE;

            case 1:
                // Kinds 1 and 4 differ only in which LogSettingsLambda configures the logger.
                return CommonHelper.loggerFor(LogSettingsLambda.LOGGER_SETUP_2);

            case 4:
                return CommonHelper.loggerFor(LogSettingsLambda.LOGGER_SETUP_3);

            case 3: {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences prefs = AppContextHolder.getSharedApplication().getSharedPreferences("kr.co.sysavan.sspush", 0);
                return prefs;
            }
            case 7: {
                SharedPreferences prefs = AppContextHolder.getSharedApplication().getSharedPreferences("ssweblog", 0);
                return prefs;
            }
            case 5:
                return platform.AndroidUtils.getPackageInfo(AppContextHolder.getSharedApplication()).versionName;
            case 6:
                // Blocks the calling thread until the opener finishes on the IO dispatcher.
                return (WebLogData) CoroutineBuilders.runBlocking(Dispatchers.getIO(), (scope, continuation) -> new WebLogDatabaseOpener().open((kotlin.coroutines.Continuation) continuation));

            default:
                // Kind 8 and any unknown kind reach this branch, and each call builds a new
                // database instance rather than reusing one.
                return (WebLogDatabase) androidx.room.Room.databaseBuilder(AppContextHolder.getSharedApplication(), WebLogDatabase.class, "ssweblog_db").build();
        }
    }
}
