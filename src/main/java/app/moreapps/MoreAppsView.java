/*
 * A ConstraintLayout that inflates the more-apps layout, binds its child views and hosts a
 * DWebView whose page calls into the app through AppBridge. The constructor wires up the back key,
 * the close and retry buttons, the web view and chrome clients, and a multi-click listener on the
 * toolbar. Attaching to a window registers the lifecycle observer and loads startUrl; detaching
 * removes the observer. Call setStartUrl before the view is attached, because the URL is read only
 * at attach time and on retry. The ElapsedTimer is state shared with AppBridge, which uses it to
 * throttle actions the page triggers.
 */
package app.moreapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewbinding.ViewBindings;

import binding.LayoutBinding;

import browser.BrowserChromeClient;

import kr.co.sysavan.moreapps.MoreAppsView$ActivityOnResumeChecker;
import kr.co.sysavan.sscore.ElapsedTimer;
import kr.co.sysavan.sscore.Market2;
import kr.co.sysavan.sscore.MarketLauncher;

import listeners.ViewCallback;

import org.json.JSONObject;

import views.ViewExtensions;

import wendu.dsbridge.clone.DWebView;

public final class MoreAppsView extends ConstraintLayout {
    public static final int defaultState = 0;
    public JSONObject appInfo;
    public ShowBravaRelDelegate bravaRelDelegate;
    public CloseHandler onCloseMoreAppsHandler;
    /**
     * Read and restarted by AppBridge's closePage, installOrLaunchApp and openUrl, so an accepted
     * call to any of them blocks all three until isExpired(2.0f) holds again.
     */
    public final ElapsedTimer timer = new ElapsedTimer(false);
    public final AppBridge bridge = new AppBridge(this);
    public final MoreAppsView$ActivityOnResumeChecker activityResumeChecker = new MoreAppsView$ActivityOnResumeChecker(this);
    /**
     * The market read once at construction; its id prefixes the keys that getAppInfoValue looks up
     * and becomes the "market" value in getHostSystemInfo.
     */
    public final Market2 config;
    public boolean loadPending;
    public String startUrl;
    public final LayoutBinding binding;

    public MoreAppsView(Context context) {
        super(context);
        this.config = MarketLauncher.getCurrentMarket();
        this.loadPending = true;
        // Empty until setStartUrl is called; onAttachedToWindow and the retry button both load
        // whatever value this holds at that moment.
        this.startUrl = "";
        // The view must be able to take focus, because the back-key listener receives key events
        // only while the view is focused.
        setFocusableInTouchMode(true);
        setOnKeyListener(new BackKeyListener(this));
        View viewInflate = LayoutInflater.from(getContext()).inflate(kr.co.sysavan.ssgamelib.R.layout.moreapps_view, this, false);
        addView(viewInflate);
        int id = kr.co.sysavan.ssgamelib.R.id.centerLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, id);
        // Each lookup sets id before it searches, so when a view is missing, id still holds that
        // view's id and the exception below names the first view not found.
        if (linearLayout != null) {
            id = kr.co.sysavan.ssgamelib.R.id.close;
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(viewInflate, id);
            if (appCompatImageButton != null) {
                id = kr.co.sysavan.ssgamelib.R.id.dwebview;
                DWebView dWebView = (DWebView) ViewBindings.findChildViewById(viewInflate, id);
                if (dWebView != null) {
                    id = kr.co.sysavan.ssgamelib.R.id.network_error_layout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(viewInflate, id);
                    if (relativeLayout != null) {
                        id = kr.co.sysavan.ssgamelib.R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(viewInflate, id);
                        if (progressBar != null) {
                            id = kr.co.sysavan.ssgamelib.R.id.retry;
                            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(viewInflate, id);
                            if (appCompatButton != null) {
                                id = kr.co.sysavan.ssgamelib.R.id.toolbar_and_divider;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, id);
                                if (linearLayout2 != null) {
                                    id = kr.co.sysavan.ssgamelib.R.id.toolbarLayout;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(viewInflate, id);
                                    if (relativeLayout2 != null) {
                                        this.binding = new LayoutBinding((ConstraintLayout) viewInflate, linearLayout, appCompatImageButton, dWebView, relativeLayout, progressBar, appCompatButton, linearLayout2, relativeLayout2);
                                        appCompatImageButton.setOnClickListener(new ButtonClickListener(this, 0));
                                        // Starts hidden; PageWebViewClient shows it when a
                                        // main-frame load fails and hides it when a real page
                                        // starts.
                                        this.binding.networkErrorLayout.setVisibility(View.GONE);
                                        DWebView dWebView2 = (DWebView) this.binding.dwebview;
                                        dWebView2.setWebViewClient(new PageWebViewClient(this));
                                        // exposes the bridge to page scripts in the default namespace
                                        dWebView2.A.put("", this.bridge);
                                        dWebView2.setWebChromeClient(new BrowserChromeClient(this, 1));
                                        appCompatButton.setOnClickListener(new ButtonClickListener(this, 1));
                                        RelativeLayout relativeLayout3 = (RelativeLayout) this.binding.toolbarLayout;
                                        ViewExtensions.setOnMultiClickListener(relativeLayout3, new ViewCallback(4, this));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
    }

    public final CloseHandler getOnCloseMoreAppsHandler() {
        return this.onCloseMoreAppsHandler;
    }

    public final ShowBravaRelDelegate getShowBravaRelDelegate() {
        return this.bravaRelDelegate;
    }

    public final String getStartUrl() {
        return this.startUrl;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        MoreAppsLog.log.debug("onAttachedToWindow", null);
        // The observer is added on every attach and removed on every detach, so it stays
        // registered only while the view is in a window. Reattaching also reloads startUrl.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this.activityResumeChecker);
        ((DWebView) this.binding.dwebview).loadUrl(this.startUrl);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MoreAppsLog.log.debug("onDetachedFromWindow", null);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.activityResumeChecker);
    }

    public final void setOnCloseMoreAppsHandler(CloseHandler closeHandler) {
        this.onCloseMoreAppsHandler = closeHandler;
    }

    public final void setShowBravaRelDelegate(ShowBravaRelDelegate showBravaRelDelegate) {
        this.bravaRelDelegate = showBravaRelDelegate;
    }

    /**
     * Changing the URL while the view is attached doesn't reload the page; the new value takes
     * effect on the next attach or retry.
     */
    public final void setStartUrl(String str) {
        this.startUrl = str;
    }
}
