/*
 * Click listener for the OK and close hotspots of an ImageEventPopup. Kind 0 acts as OK, and every
 * other kind acts as close. Each click dismisses the popup first, then calls onPopupClosed with
 * true or false.
 */
package popup;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class PopupButtonListener implements View.OnClickListener {

    public final int kind;
    public final ImageEventPopup popup;
    public final Function1<Object, Object> onPopupClosed;

    public PopupButtonListener(final ImageEventPopup popup, final PatcherResultHandler onPopupClosed, final int kind) {
        super();
        this.kind = kind;
        this.popup = popup;
        this.onPopupClosed = onPopupClosed;
    }

    // region Implementation of `View.OnClickListener` interface

    @Override
    public final void onClick(final View view) {
        final int kind_1 = this.kind;
        final Function1<Object, Object> onPopupClosed = this.onPopupClosed;
        final ImageEventPopup popup = this.popup;
        switch (kind_1) {
            case 0:
                handleOkBtnClicked: {
                    // The popup is dismissed before the callback, so it is already gone when the
                    // handler logs, launches its task or opens the URL.
                    popup.dismiss();
                    onPopupClosed.invoke(true);
                    // okBtnClicked is true
                } // end of `handleOkBtnClicked`
                break;
            default:
                handleCloseBtnClicked: {
                    popup.dismiss();
                    onPopupClosed.invoke(false);
                    // okBtnClicked is false
                }
        }
    }
}
