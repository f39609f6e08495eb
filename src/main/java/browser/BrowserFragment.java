package browser;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The in-app browser's activity: its views and options, read by BrowserWebViewClient,
 * BrowserChromeClient (kind 0) and BrowserAction.
 */
public class BrowserFragment extends Activity {
    public int key;
    public boolean refreshEnabled;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public boolean useWebTitle = true;
    public TextView titleView;
    public TextView urlView;
    public View backButton;
    public View forwardButton;
    public boolean showBack = true;
    public boolean showForward = true;
    public boolean backDisabled;
    public boolean forwardDisabled;
    public boolean swapNavigation;
    public String pageScript;
    public WebView webView;

    /** Shows the URL line under the title only when it has text. */
    public void refreshHeader() {
        urlView.setVisibility(urlView.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }
}
