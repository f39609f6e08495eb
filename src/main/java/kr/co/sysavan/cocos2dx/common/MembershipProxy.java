package kr.co.sysavan.cocos2dx.common;

import java.lang.ref.WeakReference;

import app.action2.ShowProfileRunner;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kr.co.sysavan.pinkfongid.PinkfongIDActivityResultLauncher$ShowProfile;
import kr.co.sysavan.sscore.AppContextHolder;

/**
 * The game's entry points for the account and membership.
 */
public final class MembershipProxy {
    public static final MembershipProxy INSTANCE = new MembershipProxy();

    public static WeakReference<PinkfongIDActivityResultLauncher$ShowProfile> pidShowProfileLauncher = new WeakReference<>(null);

    /**
     * Opens the account profile page through the registered launcher.
     */
    public static void pidShowProfile() {
        BuildersKt.launch(AppContextHolder.appScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowProfileRunner(null));
    }
}
