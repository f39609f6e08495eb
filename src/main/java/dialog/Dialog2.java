package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** androidx.appcompat.app.AlertDialog under a decompiled name. */
public abstract class Dialog2 extends AlertDialog {
    protected Dialog2(Context context) {
        super(context);
    }
}
