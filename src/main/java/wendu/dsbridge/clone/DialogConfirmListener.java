/*
 * Click listener that settles a JavaScript dialog's JsResult from a native dialog button, with the
 * behaviour chosen by kind.
 */
package wendu.dsbridge.clone;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsDialogHandler handler;
    public final JsResult result;

    public DialogConfirmListener(JsDialogHandler jsDialogHandler, JsResult jsResult, int kind) {
        this.kind = kind;
        this.handler = jsDialogHandler;
        this.result = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        JsResult jsResult = this.result;
        JsDialogHandler jsDialogHandler = this.handler;
        switch (kind) {
            // Kind 0 dismisses the dialog and confirms the result whichever button was pressed.
            case 0:
                dialogInterface.dismiss();
                // When resolveDialogs is false, the JsResult is left unresolved by this listener.
                if (jsDialogHandler.webView.resolveDialogs) {
                    jsResult.confirm();
                    return;
                }
                return;
            default:
                if (jsDialogHandler.webView.resolveDialogs) {
                    // -1 is DialogInterface.BUTTON_POSITIVE, so the positive button confirms and
                    // any other button cancels.
                    if (which == -1) {
                        jsResult.confirm();
                        return;
                    } else {
                        jsResult.cancel();
                        return;
                    }
                }
                return;
        }
    }
}
