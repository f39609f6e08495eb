/*
 * Key listener that closes an ImageEventPopup with a false result when the back key is pressed.
 */
package popup;

import android.view.KeyEvent;
import android.view.View;
import kotlin.jvm.functions.Function1;

public final class PopupKeyListener implements View.OnKeyListener {

    public final ImageEventPopup popup;
    public final Function1<Object, Object> onPopupClosed;

    public PopupKeyListener(final ImageEventPopup popup, final PatcherResultHandler onPopupClosed) {
        super();
        this.popup = popup;
        this.onPopupClosed = onPopupClosed;
    }

    // region Implementation of `OnKeyListener` interface

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        final ImageEventPopup popup = this.popup;
        final Function1<Object, Object> onPopupClosed = this.onPopupClosed;
        final boolean OK;
        // Key code 4 is KeyEvent.KEYCODE_BACK. Both its down and up events are consumed, but
        // dismiss and the false result happen only on ACTION_UP, so one press closes the popup
        // once.
        if (keyCode == 4) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                popup.dismiss();
                onPopupClosed.invoke(false);
            }
            OK = true;
        }
        else OK = false;
        return OK;
    }
}
