/*
 * Runs when an event popup closes, with invoke receiving whether the user confirmed. On true it
 * launches an EventResultTask in the request's scope and logs a patcher_event entry and a
 * patcher_event_ok entry. When okBtnClicked is set, it also opens the event's URL with the
 * referrer added. On false it logs only patcher_event, with button close. In both cases the
 * boolean then goes to onResult.
 */
package popup;

import android.net.Uri;
import async.CoroutineBuilders;

import callback.OnResultCallback;
import kotlin.ResultKt;

import platform.AndroidUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PatcherResultHandler extends Lambda<Object> implements Function1<Object, Object> {

    public final PopupRequest request;
    public final boolean okBtnClicked;
    public final Function1<Object, Object> onResult;

    public PatcherResultHandler(
        final PopupRequest request,
        final boolean okBtnClicked,
        final OnResultCallback onResult
    ) {
        super(1);
        this.request = request;
        this.okBtnClicked = okBtnClicked;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(final Object o) {
        // Unboxing throws here on a null or non-Boolean argument, before anything is logged or
        // launched.
        final boolean t = (Boolean) o;
        final PopupRequest request = this.request;
        if (t) {
            // launch returns at once, so logging and the callback below do not wait for the task
            // on the IO scope.
            CoroutineBuilders.launch(
                request.scope, null, new EventResultTask(request.event, false, true, null),
                3
            );
            final app.weblog.EventLogger logger = app.weblog.EventLogger.INSTANCE;
            logger.logEvent("patcher_event", (kotlin.jvm.functions.Function1) new EventLogger(request, 0));
            logger.logEvent("patcher_event_ok", (kotlin.jvm.functions.Function1) new EventLogger(request, 1));

            // The launch URL opens only when this handler was built with okBtnClicked. A parse or
            // open failure goes to ResultKt.createFailure and is not rethrown.
            if (okBtnClicked) {
                try {
                    final Uri uri = Uri.parse(request.event.appendReferrer());
                    AndroidUtils.openUri(uri, null, false, 7);
                }
                catch (final Throwable t_1) {
                    ResultKt.createFailure(t_1);
                }
            }
        }
        else {
            final app.weblog.EventLogger logger_0 = app.weblog.EventLogger.INSTANCE;
            logger_0.logEvent("patcher_event", (kotlin.jvm.functions.Function1) new EventLogger(request, 2));
        }
        // This runs after logging and the optional URL open, so onResult gets the outcome even
        // when parsing or opening the URL failed.
        this.onResult.invoke(t);
        return Unit.INSTANCE;
    }
}
