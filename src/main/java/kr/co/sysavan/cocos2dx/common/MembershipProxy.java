package kr.co.sysavan.cocos2dx.common;

import java.lang.ref.WeakReference;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;

import app.action2.ShowProfileRunner;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kr.co.sysavan.pinkfongid.PinkfongIDActivityResultLauncher$ShowProfile;
import kr.co.sysavan.pinkfongid.membership.ui.interactive.ProductActivity;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.SdkState;

/**
 * The game's entry points for the account and membership.
 */
public final class MembershipProxy {
    public static final MembershipProxy INSTANCE = new MembershipProxy();

    public static WeakReference<PinkfongIDActivityResultLauncher$ShowProfile> pidShowProfileLauncher = new WeakReference<>(null);

    /**
     * Opens the account profile page through the game activity's launcher (the SDK set up first,
     * as for the store).
     */
    public static void pidShowProfile() {
        SdkState.ensureReady();
        BuildersKt.launch(AppContextHolder.appScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowProfileRunner(null));
    }

    /**
     * Opens the membership store over the game (portrait or landscape, as the game runs); the game
     * gets result 103 when it closes.
     */
    public static void showMembership(boolean portrait) {
        SdkState.ensureReady();
        Cocos2dxActivity activity = Cocos2dxActivity.getActivity();
        activity.runOnUiThread(() -> activity.startActivityForResult(
                new Intent(activity, ProductActivity.class).putExtra("screen_orientation", portrait), REQUEST_MEMBERSHIP));
    }

    /** The request code the store is started for result with. */
    public static final int REQUEST_MEMBERSHIP = 103;

    /** Brings the player's owned items from the membership server into the SDK's inventory; the server is asked whatever force says. */
    public static void syncOwnedItems(boolean force) {
        SdkState.ensureReady();
        SdkState.store.syncOwnedItems();
    }

    /** Checks the sign-in (its token, refreshed when about to expire); the membership use case keeps whether it holds. */
    public static void checkAuthorized() {
        SdkState.ensureReady();
        app.auth.PidAuthManager.INSTANCE.launchAuthTask(SdkState.store);
    }

    /** A progress overlay over the activity (ShowProgressCoroutine shows it). */
    public static final class ProgressDlg {
        public final android.app.Activity activity;
        public android.widget.RelativeLayout relLayout;

        public ProgressDlg(android.app.Activity activity) {
            this.activity = activity;
        }
    }

    /** The last sign-in result handed to the game's side (EventHandler's auth-result handler). */
    public app.auth.AuthFailureResult lastAuthenticationResult;

    public void authenticationResult(app.auth.AuthFailureResult result) {
        lastAuthenticationResult = result;
    }

    /** The request code the game's own sign-in is started for result with. */
    public static final int REQUEST_LOGIN = 104;

    /**
     * Signs the player in (the SDK set up first, as for the store): the sign-in page opens over the
     * game, whose activity hands the result to EventHandler.AUTH_RESULT_HANDLER.
     */
    public static void pidLogin() {
        SdkState.ensureReady();
        BuildersKt.launch(AppContextHolder.appScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new app.auth.StartLoginCoroutine(Cocos2dxActivity.getActivity(), REQUEST_LOGIN, null));
    }

    /**
     * Logs the player out (the SDK set up first, as for the store), asking first when the inventory
     * holds an owned item; the result goes to EventHandler.LOGOUT_RESULT.
     */
    public static void pidLogout() {
        SdkState.ensureReady();
        BuildersKt.launch(AppContextHolder.appScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new app.action2.LogoutConfirmRunner(null));
    }
}
