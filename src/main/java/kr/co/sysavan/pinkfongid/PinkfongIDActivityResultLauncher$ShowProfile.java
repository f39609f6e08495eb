package kr.co.sysavan.pinkfongid;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.lang.ref.WeakReference;

import app.auth.ProfileLauncherCallback;
import kr.co.sysavan.cocos2dx.common.MembershipProxy;

/**
 * The profile page launcher of an activity: registered when the activity is created, it is the
 * one MembershipProxy's showProfile uses, and it tells the listener when the page returns.
 */
public final class PinkfongIDActivityResultLauncher$ShowProfile {
    public interface ResultListener {
        void onResult();
    }

    public final ResultListener resultListener;
    public ActivityResultLauncher launcher;

    public PinkfongIDActivityResultLauncher$ShowProfile(ComponentActivity activity, ResultListener resultListener) {
        this.resultListener = resultListener;
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProfileLauncherCallback(this));
        MembershipProxy.pidShowProfileLauncher = new WeakReference<>(this);
    }
}
