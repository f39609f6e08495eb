package app.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import kr.co.sysavan.sscore.AppContextHolder;

/** Questions to the package manager about other apps. */
public final class AppUtils {
    private AppUtils() {
    }

    /** True when the package is installed, or when an app opens a VIEW of the uri (its URL scheme). */
    public static boolean isAppInstalled(Uri uri, String pkgName) {
        PackageManager packageManager = AppContextHolder.getSharedApplication().getPackageManager();
        try {
            packageManager.getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return !packageManager.queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0).isEmpty();
        }
    }
}
