/*
 * One class whose behaviour is chosen by an integer kind. The 30 shared constants each fix one
 * kind, and invoke() switches on it to return a preferences file, a logger, a permission list, a
 * browser, a fragment or a directory. For the remaining kinds it runs a side effect through
 * runPatcherAction and returns Unit. getPrefs, getTracker and runPatcherAction each switch on the
 * same kind, so one kind's meaning is spread over up to three methods, and these must be kept in
 * step when kinds are added or renumbered.
 */
package patcher.task;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import app.util.CommonHelper;

import java.io.File;
import java.util.List;

import kr.co.sysavan.SSGamePatcher;
import kr.co.sysavan.cocos2dx.common.MembershipProxy;
import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.Market2;
import kr.co.sysavan.sscore.MarketLauncher;

import app.analytics.EventHandler;

import app.membership.product.ItemListFragment;

import app.weblog.EventLogger;

import download.PatchManager;

import packageinfo.PackageInfoLookup;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.functions.Callback;
import kotlin.jvm.internal.Lambda;
import kr.co.sysavan.sscore.TaggedLogger;

import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.browser.BrowserSelector;
import provider.ProviderKind;

public final class PatcherTask extends Lambda<Object> implements Callback {

    /**
     * Kinds 0 to 29 each have one shared instance. The names are labels only, and the switches
     * below decide what each kind does; for example NOOP (0) still reaches runPatcherAction, which
     * does nothing for 0.
     */
    public static final PatcherTask NOOP = new PatcherTask(0);
    public static final PatcherTask DOWNLOAD_PREFS = new PatcherTask(1);
    public static final PatcherTask ON_PATCH_COMPLETE = new PatcherTask(2);
    public static final PatcherTask ON_POPUP_CLOSED = new PatcherTask(3);
    public static final PatcherTask TEMP_CAMERA_FILE = new PatcherTask(4);
    public static final PatcherTask NOOP_CLOSE = new PatcherTask(5);
    public static final PatcherTask SYNC_MEMBERSHIP = new PatcherTask(6);
    public static final PatcherTask ON_MOVIE_COMPLETE = new PatcherTask(7);
    public static final PatcherTask ON_MOVIE_ERROR = new PatcherTask(8);
    public static final PatcherTask IN_APP_REVIEW_PREFS = new PatcherTask(9);
    public static final PatcherTask ANALYTICS_10 = new PatcherTask(10);
    public static final PatcherTask PID_AUTH_PREFS = new PatcherTask(11);
    public static final PatcherTask PROVIDER_SELECT = new PatcherTask(12);
    public static final PatcherTask AUTH_STATE_PREFS = new PatcherTask(13);
    public static final PatcherTask NOOP_14 = new PatcherTask(14);
    public static final PatcherTask NEW_ITEM_LIST = new PatcherTask(15);
    public static final PatcherTask NOOP_16 = new PatcherTask(16);
    public static final PatcherTask NOOP_17 = new PatcherTask(17);
    public static final PatcherTask NOOP_18 = new PatcherTask(18);
    public static final PatcherTask NOOP_19 = new PatcherTask(19);
    public static final PatcherTask NOOP_20 = new PatcherTask(20);
    public static final PatcherTask NOOP_21 = new PatcherTask(21);
    public static final PatcherTask NOOP_22 = new PatcherTask(22);
    public static final PatcherTask ANALYTICS_23 = new PatcherTask(23);
    public static final PatcherTask SSPATCHER_PREFS = new PatcherTask(24);
    public static final PatcherTask PATCH_UPDATE = new PatcherTask(25);
    public static final PatcherTask PATCH_UPDATE_CANCEL = new PatcherTask(26);
    public static final PatcherTask PERMISSIONS = new PatcherTask(27);
    public static final PatcherTask ANALYTICS_28 = new PatcherTask(28);
    public static final PatcherTask DEFAULT_PREFS = new PatcherTask(29);

    /**
     * Selects the branch in every switch of this class and is fixed at construction.
     */
    public final int kind;
    public PatcherTask(int kind) {
        // The 0 passed up is the function arity of the Lambda base, matching the no-argument
        // invoke.
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds not listed here fall to getPrefs, which opens localpushdb for them; kind 29 takes
        // that path.
        switch (this.kind) {
            default:
                return getPrefs();
            case 28:
                return getTracker();
            case 27:
                PackageManager packageManager = AppContextHolder.getSharedApplication().getPackageManager();
                String packageName = AppContextHolder.getSharedApplication().getPackageName();
                // Flag 4096 is PackageManager.GET_PERMISSIONS. An app that declares no permissions
                // yields null, which is replaced by an empty array so callers can iterate.
                String[] requestedPermissions = PackageInfoLookup.getPackageInfo(packageManager, packageName, 4096).requestedPermissions;
                return (requestedPermissions == null) ? new String[0] : requestedPermissions;
            // Kinds 25 and 26 both go through runPatcherAction: 25 opens the store page, while 26
            // lands in its default branch and logs a cancel click.
            case 26:
                runPatcherAction();
                return Unit.INSTANCE;
            case 25:
                runPatcherAction();
                return Unit.INSTANCE;
            case 23:
                return getTracker();
            case 24:
                return getPrefs();
            case 15:
                return new ItemListFragment();
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                runPatcherAction();
                return Unit.INSTANCE;
            case 13:
                return getPrefs();
            case 12:
                // The browser list is fetched once and reused by every preference pass below.
                List<BrowserDescriptor> list = BrowserSelector.getAllBrowsers(AppContextHolder.getSharedApplication());
                // try the kinds in order of preference, else take the first provider
                for (ProviderKind providerKind : (List<ProviderKind>) CollectionsKt.listOf(new ProviderKind[] {ProviderKind.FIRST, ProviderKind.THIRD, ProviderKind.SECOND})) {
                    // match is reset for each kind, so one kind's search never carries over into
                    // the next. For example, with only a SECOND-type browser installed, the FIRST
                    // and THIRD passes find nothing and the third pass returns that browser.
                    BrowserDescriptor match = null;
                    for (BrowserDescriptor provider : list) {
                        if (providerKind.matches(provider)) {
                            match = provider;
                            break;
                        }
                    }
                    if (match != null)
                        return match;
                }
                // Reached when no kind matched; an empty browser list makes get(0) throw
                // IndexOutOfBoundsException.
                return list.get(0);
            case 11:
                return getPrefs();
            case 10:
                return getTracker();
            case 9:
                return getPrefs();
            case 8:
                runPatcherAction();
                return Unit.INSTANCE;
            case 7:
                runPatcherAction();
                return Unit.INSTANCE;
            case 2:
                runPatcherAction();
                return Unit.INSTANCE;
            case 6:
            case 3:
                runPatcherAction();
                return Unit.INSTANCE;
            case 5:
                runPatcherAction();
                return Unit.INSTANCE;
            case 4:
                // Kind 4 returns the temp_camera directory under the app's files dir. mkdirs
                // creates it if it is missing, and its boolean result is ignored.
                File file = new File(AppContextHolder.getSharedApplication().getFilesDir(), "temp_camera");
                file.mkdirs();
                return file;
            case 1:
                return getPrefs();
            // Kind 0 breaks to the shared call below, which does nothing for kind 0, and returns
            // Unit.
            case 0:
                break;
        }
        runPatcherAction();
        return Unit.INSTANCE;
    }

    /**
     * Maps a kind to a preferences file opened with mode 0 (MODE_PRIVATE). Kinds 24, 13, 11, 9 and
     * 1 have their own files; every other kind, including 29 and any non-prefs kind calling this
     * directly, gets localpushdb.
     */
    public final SharedPreferences getPrefs() {
        switch (kind) {
            default:
                return AppContextHolder.getSharedApplication().getSharedPreferences("localpushdb", 0);
            case 24:
                return AppContextHolder.getSharedApplication().getSharedPreferences("sspatcher", 0);
            case 13:
                return AppContextHolder.getSharedApplication().getSharedPreferences("AuthState", 0);
            case 11:
                return AppContextHolder.getSharedApplication().getSharedPreferences("pidauthstateshareprovider", 0);
            case 9:
                return AppContextHolder.getSharedApplication().getSharedPreferences("InAppReview", 0);
            case 1:
                return AppContextHolder.getSharedApplication().getSharedPreferences("SSDownloadTaskFile", 0);
        }
    }

    /**
     * Kinds 23 and 10 get loggers for their EventHandler stats tags. Any other kind, including 28
     * coming from invoke, gets a logger built from a function that returns null.
     */
    public final TaggedLogger getTracker() {
        switch (kind) {
            case 23:
                return CommonHelper.loggerFor(EventHandler.LOG_STATS_M);
            case 10:
                return CommonHelper.loggerFor(EventHandler.LOG_STATS_K);
        }
        return CommonHelper.loggerFor(logger -> null);
    }

    /**
     * Runs the side effect for action kinds. Kinds 0, 5 and 14 to 22 do nothing, and kinds without
     * a case here fall to the default branch.
     */
    public final void runPatcherAction() {
        switch (kind) {
            case 0:
                break;
            case 25:
                // The ok click is logged first, then the app's page is opened in the current
                // market; only a failed open logs update_method_unsupported.
                EventLogger eventLogger = EventLogger.INSTANCE;
                eventLogger.logEvent("patcher_update", new Pair<>("button", "ok"));
                PatchManager patchManager = PatchManager.INSTANCE;
                Lazy marketLazy = MarketLauncher.marketLazy;
                String pkgName = AppContextHolder.getSharedApplication().getPackageName();
                Market2 market = MarketLauncher.getCurrentMarket();
                boolean opened = MarketLauncher.openMarketPage(market, pkgName, false, null);
                if (opened)
                    break;
                eventLogger.logEvent("patcher_error", new Pair<>("msg", "update_method_unsupported"));
                break;
            case 8:
                MoviePlayerProxy.INSTANCE.nativeNotifyOnMoviePlayerError();
                return;
            case 7:
                // Logs the state change before telling native code that playback ended.
                TaggedLogger.verbose(MoviePlayerProxy.logger, "onStateChangedToEnd");
                MoviePlayerProxy.INSTANCE.nativeNotifyOnMoviePlayerComplete();
                return;
            case 6:
                // Kind 6 syncs owned membership items with false passed, then ends at case 5's
                // return.
                MembershipProxy.syncOwnedItems(false);
                // falls through
            case 5:
                return;
            case 3:
                SSGamePatcher.onEventPopupClosed(false);
                return;
            case 2:
                SSGamePatcher.onPatchComplete();
                return;
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                return;
            default:
                // Reached by kind 26 from invoke, and by any kind without its own case when this
                // method is called directly; it records a cancel click.
                EventLogger.INSTANCE.logEvent("patcher_update", new Pair<>("button", "cancel"));
                return;
        }
    }
}
