/*
 * Base for screens that take their orientation from the launching intent and load a layout given
 * by the subclass. They keep the system UI hidden and report result code 103 whenever they finish.
 */
package app.membership;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import coroutines.CoroutineLauncher;

import kr.co.sysavan.sscore.DisplayUtils;
import kr.co.sysavan.sscore.SdkState;

import startup.AppScope;
import startup.ResumeTask;

public abstract class BaseActivity extends androidx.fragment.app.x_2 {

    public abstract int getLayoutResId();

    @Override
    public final void finish() {
        // The method is final, so every subclass reports 103 on each finish call.
        setResult(103);
        super.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // A missing extra reads as false, so landscape is used unless the caller passes true.
        final boolean usePortrait = intent.getBooleanExtra("screen_orientation", false);
        setRequestedOrientation(usePortrait
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // This runs after the orientation request, with the layout id supplied by the subclass.
        setContentView(getLayoutResId());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume notifies SdkState and starts a new ResumeTask in the app-wide scope, so the
        // task runs again on every return to the screen.
        SdkState.onActivityResumed();
        CoroutineLauncher.launch(AppScope.INSTANCE, null, new ResumeTask(null), 3);
        DisplayUtils.hideSystemUi(this);
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The UI is hidden again whenever focus comes back, which also covers returns from dialogs
        // that do not trigger onResume.
        if (hasFocus) {
            DisplayUtils.hideSystemUi(this);
        }
    }
}
