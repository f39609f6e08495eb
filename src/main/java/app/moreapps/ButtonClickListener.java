/*
 * Handles clicks for the view's two buttons, chosen by the type given at construction.
 * MoreAppsView passes 0 for the close button and 1 for retry. Any non-zero type reloads the start
 * URL in the web view, which replaces the network-error page.
 */
package app.moreapps;

import android.view.View;

import app.runtime.DispatchTask;

import wendu.dsbridge.clone.DWebView;

public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final MoreAppsView view;

    public ButtonClickListener(MoreAppsView moreAppsView, int i) {
        this.type = i;
        this.view = moreAppsView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.type;
        MoreAppsView moreAppsView = this.view;
        switch (i) {
            case 0:
                // close button
                moreAppsView.post(new DispatchTask(26, moreAppsView, null));
                break;
            default:
                // retry button
                ((DWebView) moreAppsView.binding.dwebview).loadUrl(moreAppsView.getStartUrl());
                break;
        }
    }
}
