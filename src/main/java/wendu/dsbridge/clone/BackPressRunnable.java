/*
 * Runnable whose kind selects one of two WebView actions. Kind 0 forwards a back press to the
 * Activity hosting the handler's web view. Any other kind treats target as a DWebView, replaces
 * its pending calls with an empty list and reloads the page.
 */
package wendu.dsbridge.clone;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public final class BackPressRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BackPressRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ActivityBackHandler activityBackHandler = (ActivityBackHandler) target;
                boolean flag = DWebView.globalFlag;
                Context context = activityBackHandler.webView.getContext();
                // The back press only happens when the web view's context is an Activity; with any
                // other context this branch does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                    return;
                }
                return;
            default:
                DWebView view = (DWebView) target;
                view.pendingCalls = new ArrayList<>();
                DWebView.reloadPage(view);
                return;
        }
    }
}
