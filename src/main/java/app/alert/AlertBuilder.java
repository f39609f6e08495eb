package app.alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The dialogs' AlertDialog.Builder under the name the files use. */
public class AlertBuilder extends AlertDialog.Builder {
    public AlertBuilder(Context context) {
        super(context);
    }

    public AlertBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
