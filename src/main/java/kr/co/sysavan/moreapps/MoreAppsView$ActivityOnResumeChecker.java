package kr.co.sysavan.moreapps;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.moreapps.MoreAppsView;

import wendu.dsbridge.clone.DWebView;

/**
 * Watches the app coming back to the foreground (after installOrLaunchApp sent the user to the
 * store or another app) and reloads the page, so it checks the installed apps again.
 */
public final class MoreAppsView$ActivityOnResumeChecker implements DefaultLifecycleObserver {
    public final MoreAppsView view;
    private boolean started;

    public MoreAppsView$ActivityOnResumeChecker(MoreAppsView view) {
        this.view = view;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // The first resume is the one the observer is added in.
        if (started) {
            ((DWebView) view.binding.dwebview).reload();
        }
        started = true;
    }
}
