package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * androidx.fragment.app.DialogFragment with the members the decompiled dialogs use under their R8
 * names (those of Fragment as in u_2); F is the arguments and F0 the dialog, as Fragment's fields.
 */
public class p_2 extends u_2 {
    /** mArguments. */
    public Bundle F;
    /** mDialog. */
    public Dialog F0;
    /** mCalled. */
    public boolean c0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        F = getArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        F0 = getDialog();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        y();
    }

    /** onResume's own work. */
    public void y() {
        c0 = true;
    }

    /** setStyle with the constants R8 folded in: no title, the app's theme. */
    public final void O() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    /** dismissInternal. */
    public final void L(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** show. */
    public final void P(FragmentManager manager, String tag) {
        show(manager, tag);
    }

}
