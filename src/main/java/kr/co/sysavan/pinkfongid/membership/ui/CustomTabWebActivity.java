package kr.co.sysavan.pinkfongid.membership.ui;

import android.app.Activity;

import app.util.CommonHelper;

/**
 * Opens its intent's URL in a custom tab and finishes with RESULT_OK when the user comes back
 * from the tab. Callers read its request code and flags.
 */
public class CustomTabWebActivity extends Activity {
    public static final int REQUEST_CODE = 9001;
    public static final int DEFAULT_FLAGS = 0;

    private boolean tabOpened;

    @Override
    protected void onResume() {
        super.onResume();
        if (tabOpened) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        tabOpened = true;
        CommonHelper.openChromeTab(this, getIntent().getDataString());
    }
}
