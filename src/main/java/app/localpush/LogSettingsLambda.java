/*
 * Gathers eight single-argument callbacks in one class, chosen by the index fixed at construction
 * and exposed as static singletons. invoke casts its argument to the type the chosen branch
 * expects, so passing the wrong type to a singleton throws ClassCastException. The logger branches
 * only null-check their receiver. The others turn a map entry into text, set a work delay, reset
 * the permission flag, or switch auto logging.
 */
package app.localpush;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kr.co.sysavan.sscore.TaggedLogger;

import kr.co.sysavan.ssweblog.AutoLogManager;

// index 에 따라 로거 설정, 플래그 변경, 작업 예약 설정, 항목 문자열 변환을 처리하는 람다
public final class LogSettingsLambda extends Lambda<Object> implements Function1<Object, Object> {
    public static final LogSettingsLambda LOGGER_SETUP = new LogSettingsLambda(0);
    public static final LogSettingsLambda PERMISSION_REQUESTED_RESET = new LogSettingsLambda(1);
    public static final LogSettingsLambda LOGGER_SETUP_2 = new LogSettingsLambda(2);
    public static final LogSettingsLambda LOGGER_SETUP_3 = new LogSettingsLambda(3);
    public static final LogSettingsLambda AUTO_LOG_TOGGLE = new LogSettingsLambda(4);
    public static final LogSettingsLambda RESERVE_WORK_DELAY = new LogSettingsLambda(5);
    public static final LogSettingsLambda LOGGER_SETUP_6 = new LogSettingsLambda(6);
    public static final LogSettingsLambda ENTRY_TO_STRING = new LogSettingsLambda(7);
    public final int index;

    public LogSettingsLambda(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final Object invoke(Object continuation) {
        kotlin.Unit noResult = kotlin.Unit.INSTANCE;

        switch (index) {
            default:
                // Index 7 and any index outside 0 to 6 land here: an entry ("a", 1) yields "a=1".
                // A key that is not a String fails the cast.
                Map.Entry entry = (Map.Entry) continuation;

                Intrinsics.checkNotNullParameter(entry, "it");
                return (String) entry.getKey() + "=" + entry.getValue();

            case 5:
                a2.c0_2 constraints = (a2.v_2) continuation;

                Intrinsics.checkNotNullParameter(constraints, "$this$reserveWork");
                // The delay is reserveDelaySec converted to milliseconds, so 30 seconds becomes
                // 30000.
                constraints.b.g  = TimeUnit.SECONDS.toMillis(AutoLogManager.reserveDelaySec);

                long remaining = Long.MAX_VALUE - System.currentTimeMillis();
                long delay = constraints.b.g;
                // Rejects a delay that would overflow when added to the current time; a delay of
                // Long.MAX_VALUE, for example, always fails.
                if(remaining <= delay){
                    throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
                }
                return noResult;

            // getLogger
            case 0:
                configureLogger((TaggedLogger) continuation);
                return noResult;
            case 2:
                configureLogger((TaggedLogger) continuation);
                return noResult;
            case 3:
                configureLogger((TaggedLogger) continuation);
                return noResult;
            case 6:
                configureLogger((TaggedLogger) continuation);
                return noResult;

            case 4:
            case 1:
                // Unboxing happens before the inner switch, so a null argument throws
                // NullPointerException for index 1 as well, even though that branch ignores the
                // value.
                boolean booleanValue = (Boolean) continuation;

                switch (index) {
                    // PushNotifer
                    case 1:
                        // Index 1 clears the flag whatever boolean was passed.
                        PushNotificationHelper.permissionRequested = false;
                        return noResult;

                    // AutoLogger
                    default:
                        AutoLogManager.Companion.getClass();
                        AutoLogManager.setEnabled(booleanValue);
                        return noResult;
                }
        }
    }

    /**
     * Every branch only checks that the receiver is non-null. break and return behave alike
     * because nothing follows the switch, and index 6 takes the default branch.
     */
    public final void configureLogger(TaggedLogger logger) {
        switch (index) {
            case 2:
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                break;
            case 0:
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                return;

            case 3:
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                return;

            default:
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                break;
        }
    }
}
