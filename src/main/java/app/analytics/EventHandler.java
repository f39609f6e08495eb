/*
 * Packs many small single-argument callbacks into one class selected by kind, exposed as shared
 * static instances so callers pass a constant instead of a new lambda. Some kinds in invoke are
 * pure converters: map entry to text, float to int, byte to two hex digits, string to Uri. Others
 * filter, through blank and URL checks and coroutine-context element casts. The rest trigger side
 * effects for authentication results, logout and video playback. isValid and onPlayerEvent switch
 * on the same kind, so their behaviour depends on which instance reached them, and all
 * TaggedLogger kinds go to touchLogger and return Unit.
 */
package app.analytics;

import android.net.Uri;

import androidx.lifecycle.SavedStateHandlesVM;

import java.util.Map;

import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

import kr.co.sysavan.cocos2dx.common.MembershipProxy;
import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy;
import kr.co.sysavan.exoplayer_npk.ExoPlayerHelper;
import kr.co.sysavan.pinkfongid.membership.data.LogoutResult;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.SdkState;
import kr.co.sysavan.sscore.ToastMessage;
import kr.co.sysavan.ssgamelib.SharedGLQueue;

import app.action.RenderFrameSize;

import link.UriUtils;

import patcher.task.PatcherTask;

import kotlin.Unit;

import app.auth.AuthFailureResult;
import app.auth.PidAuthManager;
import app.auth.StoreJob;
import async.CoroutineBuilders;

import com.google.android.exoplayer2.ExoPlayer;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kr.co.sysavan.sscore.TaggedLogger;

public final class EventHandler extends Lambda<Object> implements Function1<Object, Object>, functions.Callback1<Object, Object> {

    public static final EventHandler ENTRY_FORMATTER = new EventHandler(1);

    public static final EventHandler LINE_PASSTHROUGH = new EventHandler(3);

    public static final EventHandler ELEMENT_CAST = new EventHandler(4);

    /**
     * Fixed at construction; each static constant in this class binds its own distinct value, and
     * any value not matched in invoke falls to the logger branch.
     */
    public final int kind;

    public static final EventHandler CONTEXT_MAPPER = new EventHandler(0);

    public static final EventHandler LOG_STATS_A = new EventHandler(7);

    public static final EventHandler LOG_STATS_B = new EventHandler(8);

    public static final EventHandler LOG_STATS_J = new EventHandler(9);

    public static final EventHandler FLOAT_TO_INT = new EventHandler(10);

    public static final EventHandler LOG_STATS_K = new EventHandler(11);

    public static final EventHandler LOG_STATS_M = new EventHandler(12);

    public static final EventHandler AUTH_RESULT_HANDLER = new EventHandler(13);

    public static final EventHandler LOGOUT_RESULT = new EventHandler(14);

    public static final EventHandler MOVIE_COMPLETE_HANDLER = new EventHandler(15);

    public static final EventHandler FIRST_FRAME_HANDLER = new EventHandler(16);

    public static final EventHandler LOGGER_SETUP_17 = new EventHandler(17);

    public static final EventHandler LOGGER_SETUP_18 = new EventHandler(18);

    public static final EventHandler LOGGER_SETUP_19 = new EventHandler(19);

    public static final EventHandler LOGGER_SETUP_20 = new EventHandler(20);

    public static final EventHandler LOGGER_SETUP_21 = new EventHandler(21);

    public static final EventHandler VALIDATE_URL = new EventHandler(22);

    public static final EventHandler NON_BLANK_FILTER = new EventHandler(23);

    public static final EventHandler STRING_TO_URI = new EventHandler(24);

    public static final EventHandler URI_FILTER = new EventHandler(25);

    public static final EventHandler BYTE_TO_HEX = new EventHandler(26);

    public static final EventHandler LOGGER_SETUP_27 = new EventHandler(27);

    public static final EventHandler LOGGER_SETUP_28 = new EventHandler(28);

    public static final EventHandler LOGGER_SETUP_29 = new EventHandler(29);

    public static final EventHandler OTHER_ELEMENT_CAST = new EventHandler(5);

    public static final EventHandler VIEW_MODEL_INITIALIZER = new EventHandler(2);

    public EventHandler(int i10) {
        // Arity 1 matches Function1, since invoke takes a single argument.
        super(1);
        this.kind = i10;
    }

    /**
     * Only kind 22 also requires the parsed Uri to be handleable, and every other kind just
     * rejects blank strings. A whitespace-only string such as "   " is false for both, and
     * short-circuiting keeps blank input away from Uri.parse.
     */
    public final Boolean isValid(String str) {
        switch (this.kind) {
            case 22:
                return Boolean.valueOf(!StringsKt.isBlank(str) && UriUtils.canHandle(Uri.parse(str), ""));
            default:
                return Boolean.valueOf(!StringsKt.isBlank(str));
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EmptyList.INSTANCE;
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                // A key named "volume" holding 3 yields "  volume = 3", indented by two spaces.
                return "  " + ((Preferences.Key) entry.getKey()).getName() + " = " + entry.getValue();
            case 2:
                return new SavedStateHandlesVM();
            case 3:
                String str = (String) obj;
                return str;
            case 4:
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                // Yields the element only when it is a dispatcher and null otherwise, which suits
                // searching a context for its first dispatcher.
                if (element instanceof CoroutineDispatcher) {
                    return (CoroutineDispatcher) element;
                }
                return null;
            case 5:
                CoroutineContext.Element contextElement = (CoroutineContext.Element) obj;
                if (contextElement instanceof ExecutorCoroutineDispatcher) {
                    return (ExecutorCoroutineDispatcher) contextElement;
                }
                return null;
            case 6:
                return null;
            case 7:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            case 8:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            case 9:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            case 10:
                // The value is narrowed to float and then truncated toward zero, so 2.9 gives 2
                // and -2.9 gives -2; values beyond int range clamp to Integer.MAX_VALUE or
                // MIN_VALUE, and NaN gives 0.
                return Integer.valueOf((int) ((Number) obj).floatValue());
            case 11:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            case 12:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            case 13:
                AuthFailureResult authFailureResult = (AuthFailureResult) obj;
                // On success, owned items are resynced first. On failure, a toast appears only
                // when the result is not cancelled and the message is non-empty. In every case the
                // result is forwarded to authenticationResult afterwards.
                if (authFailureResult.isSuccessful) {
                    MembershipProxy.syncOwnedItems(false);
                } else {
                    String textDisplay = authFailureResult.getErrorMessage();
                    if (!authFailureResult.isCancelled && textDisplay != null && textDisplay.length() != 0) {
                        kotlinx.coroutines.CoroutineScope scope = AppContextHolder.appScope;
                        // The toast is launched on the main dispatcher within the app scope, so
                        // the UI work runs on the main thread whatever thread delivers the result.
                        CoroutineBuilders.launch(scope, Dispatchers.getMain(), new ToastMessage(textDisplay, null), 2);
                    }
                }
                MembershipProxy.INSTANCE.authenticationResult(authFailureResult);
                return Unit.INSTANCE;
            case 14:
                // Any result other than the Cancel ordinal triggers ensureReady and then launches
                // a store job, with flag true, in the auth manager's scope.
                if (((Number) obj).intValue() != LogoutResult.Cancel.ordinal()) {
                    SdkState.ensureReady();
                    CoroutineBuilders.launch(PidAuthManager.scope, null, new StoreJob(true, new SwitchCallback(12), null), 3);
                }
                return Unit.INSTANCE;
            case 15:
                onPlayerEvent((ExoPlayerHelper) obj);
                return Unit.INSTANCE;
            case 16:
                onPlayerEvent((ExoPlayerHelper) obj);
                return Unit.INSTANCE;
            case 17:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            case 18:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            case 19:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            case 20:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            case 21:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            case 22:
                return isValid((String) obj);
            case 23:
                return isValid((String) obj);
            case 24:
                String str2 = (String) obj;
                // Uri.parse does not validate, so a malformed string still yields a Uri; rejecting
                // unusable ones is left to kind 25.
                Uri parse = Uri.parse(str2);
                return parse;
            case 25:
                Uri uri = (Uri) obj;
                // Uses the same canHandle check, with an empty second argument, that isValid
                // applies for kind 22.
                return Boolean.valueOf(UriUtils.canHandle(uri, ""));
            case 26:
                // Masking with 255 maps negative bytes into 128 to 255, so byte -1 gives "ff" and
                // byte 10 gives "a", which padding turns into "0a".
                return StringsKt.padStart(Integer.toString(((Number) obj).byteValue() & 255, 16), 2, '0');
            case 27:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            case 28:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
            default:
                touchLogger((TaggedLogger) obj);
                return Unit.INSTANCE;
        }
    }

    public final void onPlayerEvent(ExoPlayerHelper exoPlayerHelper) {
        switch (this.kind) {
            case 15:
                // Kind 15 ignores the helper and only queues the completion task; every other kind
                // reads the current video size instead.
                SharedGLQueue.INSTANCE.enqueue(PatcherTask.ON_MOVIE_COMPLETE);
                return;
            default:
                ExoPlayer player = exoPlayerHelper.player;
                // Both dimensions come from the player's current video size, are logged, and are
                // then queued as a RenderFrameSize for whatever drains the shared GL queue.
                int width = player.getVideoSize().width;
                int height = player.getVideoSize().height;
                TaggedLogger.verbose(MoviePlayerProxy.logger, "onRenderedFirstFrameOnce: " + width + " / " + height);
                SharedGLQueue.INSTANCE.enqueue(new RenderFrameSize(width, height, 1));
                return;
        }
    }

    public final void touchLogger(TaggedLogger logger2) {
        // The logger configuration blocks have no statements.
    }
}
