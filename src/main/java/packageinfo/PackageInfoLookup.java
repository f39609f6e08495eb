package packageinfo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** PackageManager.getPackageInfo under the decompiled name (an R8 outline that rethrows unchecked). */
public final class PackageInfoLookup {
    private PackageInfoLookup() {
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags) {
        try {
            return packageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
