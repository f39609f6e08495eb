/*
 * Implements several one-argument functions in one class, picked by id. Most ids only check that
 * the TaggedLogger argument is non-null and return Unit, serving as empty logger set-up blocks. Id
 * 4, HEX_FORMATTER, turns a byte into two hex digits, and id 8, APP_EXIT_HANDLER, runs
 * LaunchTracker's app-exit steps. invoke does the dispatch; configureLogger covers only the logger
 * ids.
 */
package kr.co.sysavan.sscore;

import async.CoroutineBuilders;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class LogConfigLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int id;
    /**
     * One shared instance per id; the id fixes which branch invoke takes, so these ids must stay
     * in step with the switch cases.
     */
    public static final LogConfigLambda LOG_CONFIG_0 = new LogConfigLambda(0);
    public static final LogConfigLambda LOG_CONFIG_1 = new LogConfigLambda(1);
    public static final LogConfigLambda LOG_CONFIG_2 = new LogConfigLambda(2);
    public static final LogConfigLambda LOG_CONFIG_3 = new LogConfigLambda(3);
    public static final LogConfigLambda HEX_FORMATTER = new LogConfigLambda(4);
    public static final LogConfigLambda LOG_CONFIG_5 = new LogConfigLambda(5);
    public static final LogConfigLambda LOG_CONFIG_6 = new LogConfigLambda(6);
    public static final LogConfigLambda LOG_CONFIG_7 = new LogConfigLambda(7);
    public static final LogConfigLambda APP_EXIT_HANDLER = new LogConfigLambda(8);
    public static final LogConfigLambda LOG_CONFIG_9 = new LogConfigLambda(9);
    public static final LogConfigLambda LOG_CONFIG_10 = new LogConfigLambda(10);

    public LogConfigLambda(int id) {
        super(1);
        this.id = id;
    }

    /**
     * Every branch makes the same check, which throws on a null logger; ids 4 and 8 would fall to
     * the default branch, but invoke never routes them here.
     */
    public final void configureLogger(TaggedLogger logger) {
        switch(this.id) {
            case 0 :
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                return;
            case 1 :
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                return;
            case 2 :
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                return;
            case 3 :
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                return;
            case 5 :
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                return;
            case 6 :
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                return;
            case 7 :
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                return;
            case 9 :
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                return;
            default:
                Intrinsics.checkNotNullParameter(logger, "$this$getLogger");
                return;
        }
    }

    @Override
    public final Object invoke(Object object) {
        // The logger ids all return Unit; only id 4 returns a String.
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        switch(this.id) {
            case 0 :
                this.configureLogger((TaggedLogger)object);
                return result;
            case 1 :
                this.configureLogger((TaggedLogger)object);
                return result;
            case 2 :
                this.configureLogger((TaggedLogger)object);
                return result;
            case 3 :
                this.configureLogger((TaggedLogger)object);
                return result;
            case 4 : {
                // Formats a byte as a two-digit hex string
                int chars = ((Number)object).byteValue() & 0xFF;
                CharsKt.checkRadix(16);
                // Masking with 0xFF maps the signed byte into 0..255, so -1 becomes 255 and prints
                // as "ff" rather than with a minus sign.
                String hexString = Integer.toString(chars, 16);
                Intrinsics.checkNotNullExpressionValue(hexString, "toString(this, checkRadix(radix))");
                // Pads to two characters: 10 gives "a" and becomes "0a", while 255 gives "ff"
                // unchanged.
                return StringsKt.padStart(hexString, 2, '0');
            }
            case 5 :
                this.configureLogger((TaggedLogger)object);
                return result;
            case 6 :
                this.configureLogger((TaggedLogger)object);
                return result;
            case 7 :
                this.configureLogger((TaggedLogger)object);
                return result;
            case 8 : {
                ((Boolean)object).booleanValue();
                LaunchTracker.INSTANCE.getClass();
                TaggedLogger logger = LaunchTracker.log;
                logger.debug("onAppExit() start", null);
                // runBlocking holds the calling thread until the AwaitJobBlock coroutine
                // completes, so the "end" log and the timer reset happen only after that work
                // finishes.
                CoroutineBuilders.runBlocking(new AwaitJobBlock(null));
                // The reset runs after runBlocking returns, so any work in AwaitJobBlock still
                // sees the old start value.
                LaunchTracker.foregroundTimer.startMillis = 0L;
                logger.debug("onAppExit() end", null);
                return result;
            }
            case 9 :
                this.configureLogger((TaggedLogger)object);
                return result;
            default:
                this.configureLogger((TaggedLogger)object);
                return result;
        }
    }
}
