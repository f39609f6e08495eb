/*
 * A one-argument callback whose kind picks what invoke does. Kinds 0, 1 and 2 fill the map passed
 * to invoke with fields for a log entry, and any other kind dismisses the request's popup.
 * PatcherResultHandler builds kinds 0 to 2 and hands them to app.weblog.EventLogger.logEvent.
 */
package popup;

import java.util.Map;

import app.auth.state.PatcherEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventLogger extends Lambda<Object> implements Function1<Object, Object> {

    public final int kind;
    public final PopupRequest request;

    public EventLogger(final PopupRequest request, final int kind) {
        super(1);
        this.kind = kind;
        this.request = request;
    }

    // region Utilities

    public final void logEvent(final Map map) {
        final int kind;
        final PopupRequest request = this.request;
        switch ((kind = this.kind)) {
            // Kind 0 records the event id and button ok; PatcherResultHandler uses it for the
            // patcher_event entry after an OK.
            case 0:
                map.put("event_id", request.event.eventId);
                map.put("button", "ok");
                break;
            // Kind 1 tags the event as scheme when its url equals conditionCheckScheme and as url
            // otherwise. areEqual also counts two nulls as equal, so they give scheme.
            case 1:
                map.put("event_id", request.event.eventId);
                final PatcherEvent event;
                if (Intrinsics.areEqual((event = request.event).url, event.conditionCheckScheme))
                    map.put("type", "scheme");
                else
                    map.put("type", "url");
                break;
            // Any kind other than 0 and 1 writes button close. Through invoke, only kind 2 reaches
            // this branch.
            default:
                map.put("event_id", request.event.eventId);
                map.put("button", "close");
                break;
        }
    }

    // region Overridden methods

    @Override
    public final Object invoke(final Object o) {
        final Object unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.logEvent((Map) o);
                return unit;
            case 1:
                this.logEvent((Map) o);
                return unit;
            case 2:
                this.logEvent((Map) o);
                return unit;
            // The argument is ignored here, so a kind of 3 or more, or a negative kind, never
            // writes to a map.
            default:
                // invoked with a failure: close the popup
                this.request.popup.dismiss();
                return unit;
        }
    }
}
