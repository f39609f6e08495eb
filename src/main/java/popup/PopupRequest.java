/*
 * Bundles a PatcherEvent, the popup that shows it and a coroutine scope that belongs to this
 * request.
 */
package popup;

import app.auth.state.PatcherEvent;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.jetbrains.annotations.NotNull;

public final class PopupRequest {

    @NotNull
    public final PatcherEvent event;
    public final EventPopup popup;
    public final CoroutineScope scope;

    public PopupRequest(@NotNull final PatcherEvent event, final EventPopup popup) {
        super();
        this.event = event;
        this.popup = popup;
        // A SupervisorJob on the IO dispatcher, so one failing child does not cancel its siblings.
        // Nothing here ever cancels the scope.
        this.scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())
        );
    }
}
