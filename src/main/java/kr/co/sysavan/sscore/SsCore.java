/*
 * Holds the SDK's process-wide settings and its start and exit paths. init reads cmsId and
 * storeAppId from manifest meta-data, picks "tablet" or "phone" for ssVariant, then runs the
 * once-only AppInitializer that sets up network, activity and launch tracking. exitApp and
 * finishApp notify the listeners, close the task and can kill the process.
 */
package kr.co.sysavan.sscore;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SsCore {
    public static final SsCore INSTANCE = new SsCore();
    public static final RunOnceGuard lock = new RunOnceGuard();
    public static final Lazy loggerLazy;
    public static boolean exitPromptEnabled;
    public static boolean killOnExit;
    public static boolean holdEventsAfterInstall;
    public static final boolean isKorea;
    public static String cmsId;
    public static String storeAppId;
    public static String ssVariant;
    public static final LinkedHashSet listeners;

    static {
        loggerLazy = LazyKt.lazy(SdkProvider.coreLogger);
        listeners = new LinkedHashSet<>();
        exitPromptEnabled = true;
        // isKorea is fixed at class load from the default locale's country, so a later locale
        // change does not update it.
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "locale.country");
        String upperCase = country.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        isKorea = Intrinsics.areEqual(upperCase, "KR");
    }

    public static void finishApp(Activity activity, boolean killProcess) {
        Iterator iterator = listeners.iterator();
        // Listeners run first, each given the kill flag, so their work is done before the task is
        // closed and the process may be killed.
        while (iterator.hasNext()) {
            ((Function1<Object, Object>) iterator.next()).invoke(Boolean.valueOf(killProcess));
        }
        if (activity != null) {
            activity.finishAffinity();
        }
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public static void exitApp(Activity activity, boolean killProcess, int mask) {
        // Bit 1 of mask swaps the given activity for the tracked current one, and bit 2 swaps
        // killProcess for killOnExit; mask 3 ignores both arguments and mask 0 uses them as given.
        if ((mask & 1) != 0) {
            activity = ActivityTracker.currentActivity();
        }
        finishApp(activity, (mask & 2) != 0 ? killOnExit : killProcess);
    }

    public static String getCmsId() {
        String str = cmsId;
        if (str != null) {
            return str;
        }
        // cmsId stays null when init found no non-blank meta-data value, and calling this then
        // throws UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("cmsId");
        throw null;
    }

    public static String getSsVariant() {
        String str = ssVariant;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ssVariant");
        throw null;
    }

    public static void init(Application application) {
        try {
            Intrinsics.checkNotNullParameter(application, "application");
            Bundle bundle = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle == null) {
                // A manifest with no meta-data: the defaults below apply.
                bundle = Bundle.EMPTY;
            }
            // Each field is filled only while still null, so a value set before init, or by an
            // earlier init, is kept.
            if (cmsId == null) {
                String string = bundle.getString("sscore.cms_id");
                if (!(string == null || StringsKt.isBlank(string))) {
                    cmsId = string;
                }
            }
            if (storeAppId == null) {
                String string2 = bundle.getString("sscore.store_app_id");
                // A missing or blank store id falls back to the package name, so storeAppId is
                // always set after init while cmsId may not be.
                if (string2 == null || StringsKt.isBlank(string2)) {
                    string2 = application.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(string2, "application.packageName");
                }
                storeAppId = string2;
            }
            if (ssVariant == null) {
                ssVariant = DisplayUtils.isLargeScreen(application) ? "tablet" : "phone";
            }
            AppInitializer appInitializer = new AppInitializer(application, 1);
            lock.runOnce(appInitializer);
        } catch (Throwable thrown) {
            // Checked exceptions such as PackageManager.NameNotFoundException pass out unwrapped,
            // because sneakyThrow rethrows the same object.
            throw sneakyThrow(thrown);
        }
    }

    /** The first valid device id one of the maker's trusted apps shares, or "". */
    public static String fetchOtherAppUdid() {
        for (String pkg : PackageSignatureHelper.INSTANCE.queryTrustedPackages("kr.co.sysavan.action.SSIPDP")) {
            // try-with-resources closes each cursor, including on early return, and a null cursor
            // skips the loop.
            try (Cursor cursor = PackageSignatureHelper.INSTANCE.query(pkg, "ss_keyvalue_v1/SSUDID.ssudid")) {
                while (cursor != null && cursor.moveToNext()) {
                    String udid = cursor.getString(1);
                    // A row is accepted only if its column 1 value passes isValidUdid; otherwise
                    // the next row, then the next package, is tried.
                    if (udid != null && UdidManager.isValidUdid(udid)) {
                        return udid;
                    }
                }
            } catch (Exception e) {
                ((TaggedLogger) loggerLazy.getValue()).error("fetchOtherAppUdid: " + pkg, e);
            }
        }
        // Reached when no package yields a valid id, including when every query failed and was
        // logged.
        return "";
    }

    public static void enableExitPrompt() {
        exitPromptEnabled = true;
    }

    public static void enableKillOnExit() {
        killOnExit = true;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
