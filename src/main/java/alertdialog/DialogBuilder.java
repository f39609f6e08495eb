package alertdialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * androidx.appcompat.app.AlertDialog.Builder under the name the membership dialogs use; params
 * stands for the builder's params (P), its cancelable flag applied when the dialog is created.
 */
public class DialogBuilder extends AlertDialog.Builder {
    public final Params params = new Params();

    public DialogBuilder(Context context) {
        super(context);
    }

    @Override
    public DialogBuilder setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    @Override
    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        setCancelable(params.cancelable);
        return super.create();
    }

    public static class Params {
        public boolean cancelable = true;
    }
}
