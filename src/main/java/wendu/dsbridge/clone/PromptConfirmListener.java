/*
 * Answers a JavaScript prompt from a native dialog. The positive button (which == -1,
 * DialogInterface.BUTTON_POSITIVE) confirms with the text currently in the EditText, and any other
 * button cancels.
 */
package wendu.dsbridge.clone;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class PromptConfirmListener implements DialogInterface.OnClickListener {
    public final JsDialogHandler owner;
    public final EditText input;
    public final JsPromptResult jsResult;

    public PromptConfirmListener(JsDialogHandler jsDialogHandler, JsPromptResult jsPromptResult, EditText editText) {
        this.owner = jsDialogHandler;
        this.jsResult = jsPromptResult;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PromptConfirmListener self = this;
        JsDialogHandler handler = self.owner;
        // When the web view's resolveDialogs is off, nothing is sent back to the page and the
        // prompt result stays pending.
        if (handler.webView.resolveDialogs) {
            if (which == -1) {
                self.jsResult.confirm(self.input.getText().toString());
            } else {
                self.jsResult.cancel();
            }
        }
    }
}
