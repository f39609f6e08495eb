package clicks;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** The popups' click lambdas R8 merged: kinds 7 (details' close) and 8 (popup's OK) dismiss the popup. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((DialogFragment) target).dismiss();
    }
}
