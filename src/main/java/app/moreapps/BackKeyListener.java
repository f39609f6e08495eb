package app.moreapps;

import android.view.KeyEvent;
import android.view.View;

import app.runtime.DispatchTask;

/**
 * Both press and release are consumed so other handlers never see the back key; only the release
 * posts the close.
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final MoreAppsView view;

    public BackKeyListener(MoreAppsView moreAppsView) {
        this.view = moreAppsView;
    }

    // Consumes the back key (4) and closes the view when the key is released (action 1).
    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        View moreAppsView = this.view;
        if (keyCode == 4) {
            if (keyEvent.getAction() == 1) {
                moreAppsView.post(new DispatchTask(26, moreAppsView, null));
            }
            return true;
        }
        return false;
    }
}
