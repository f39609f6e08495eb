package kr.co.sysavan.pinkfongid;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened instead of the profile page when no token could be had: it finishes at once, so the
 * profile launcher still gets its result.
 */
public class Utils$TempFailAcitivty extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
