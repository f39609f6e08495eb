package link;

import android.content.Intent;
import android.net.Uri;

import kr.co.sysavan.sscore.AppContextHolder;

/** Whether a URI opens in an installed app, and whether it is a store page. */
public final class UriUtils {
    private UriUtils() {
    }

    /** True when a VIEW of the URI resolves (in the given package, when one is given). */
    public static boolean canHandle(Uri uri, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (pkg.length() > 0) {
            intent.setPackage(pkg);
        }
        return !AppContextHolder.getSharedApplication().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** True for market: URIs and Play Store web pages. */
    public static boolean isStoreUri(Uri uri) {
        return "market".equals(uri.getScheme()) || "play.google.com".equals(uri.getHost());
    }
}
