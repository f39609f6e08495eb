package platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import kr.co.sysavan.sscore.ActivityTracker;
import kr.co.sysavan.sscore.AppContextHolder;

/** PackageManager and intent helpers. */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the URI in a custom tab or, by default, in the app that handles it, from the given
     * activity or else the current one (mask: Kotlin's default-argument bits; the defaults are
     * no activity and no custom tab).
     */
    public static void openUri(Uri uri, Activity activity, boolean customTab, int mask) {
        Activity from = activity != null ? activity : ActivityTracker.currentActivity();
        if (customTab && from != null) {
            new CustomTabsIntent.Builder().build().launchUrl(from, uri);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (from != null) {
            from.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getSharedApplication().startActivity(intent);
        }
    }

    /** The intent that starts the app's launcher activity (null when it has none). */
    public static Intent getLaunchIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
