/*
 * Value holder that pairs a PatcherEvent with whether the OK button closed its popup. Equality and
 * hashing use both fields.
 */
package popup;

import app.auth.state.PatcherEvent;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;


public final class ShowResult {

    @NotNull
    public final PatcherEvent event;
    public final boolean okBtnClicked;

    public ShowResult(@NotNull final PatcherEvent event, final boolean okBtnClicked) {
        super();
        this.event = event;
        this.okBtnClicked = okBtnClicked;
    }

    // region Built-in methods

    @Override
    public boolean equals(final Object other) {
        boolean OK = (this == other);
        if (OK) OK = true;
        else {
            if (other instanceof ShowResult) {
                final ShowResult OK_1 = (ShowResult) other;
                // The events are compared with their own equals through areEqual. The flag is
                // checked only when the events match.
                OK = Intrinsics.areEqual(this.event, OK_1.event);
                if (OK) OK = (this.okBtnClicked == OK_1.okBtnClicked);
            }
            else OK = false;
        }
        return OK;
    }

    @Override
    public int hashCode() {
        // This matches equals, so equal results hash alike. For example, an event hash of 10 with
        // OK clicked gives 10*31+1 = 311.
        return this.event.hashCode() * 31 + (this.okBtnClicked ? 1 : 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "ShowResult(event=" + this.event + ", okBtnClicked=" + this.okBtnClicked + ")";
    }
}
