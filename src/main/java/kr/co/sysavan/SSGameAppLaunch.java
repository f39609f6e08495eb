/*
 * Static entry points for other apps: install one from a market, check whether one is installed,
 * launch one, and pick the package name to use for it. installApp and runApp only build an action
 * from their arguments, put it on SharedGLQueue and return true at once, so their result says
 * nothing about whether the install or launch worked. isInstalled and getProperPkgName answer
 * right away. getProperPkgName looks at the installed package list first and only then at the apps
 * that can open the URL scheme.
 */
package kr.co.sysavan;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.ssgamelib.SharedGLQueue;

import app.action.InstallAppAction;
import app.action.RunAppAction;
import app.util.AppUtils;


import kotlin.Result;
import kotlin.ResultKt;

import checks.NullChecks;

import kotlin.collections.CollectionsKt;

public final class SSGameAppLaunch {
    /**
     * Shared instance; the constructor is private and every public method is static, so callers
     * never need it.
     */
    public static final SSGameAppLaunch INSTANCE = new SSGameAppLaunch();

    private SSGameAppLaunch() {
    }

    public static final boolean installApp(String market, String appId, String utmMedium, String utmCampaign) {
        NullChecks.checkNotNullParameter(market, "market");
        NullChecks.checkNotNullParameter(appId, "appId");
        NullChecks.checkNotNullParameter(utmMedium, "utmMedium");
        NullChecks.checkNotNullParameter(utmCampaign, "utmCampaign");
        // InstallAppAction takes the two utm values before market and appId, which is a different
        // order from this method's parameters.
        SharedGLQueue.INSTANCE.enqueue(new InstallAppAction(utmMedium, utmCampaign, market, appId));
        return true;
    }

    public static final boolean isInstalled(String pkgName, String urlScheme) {
        NullChecks.checkNotNullParameter(pkgName, "pkgName");
        NullChecks.checkNotNullParameter(urlScheme, "urlScheme");
        // The scheme string is parsed into a Uri, and isAppInstalled receives it together with the
        // package name.
        Uri parse = Uri.parse(urlScheme);
        NullChecks.checkNotNullExpressionValue(parse, "parse(this)");
        return AppUtils.isAppInstalled(parse, pkgName);
    }

    public static final boolean runApp(String pkgName, String urlScheme) {
        NullChecks.checkNotNullParameter(pkgName, "pkgName");
        NullChecks.checkNotNullParameter(urlScheme, "urlScheme");
        // RunAppAction takes the scheme first, then 0, then the package name.
        SharedGLQueue.INSTANCE.enqueue(new RunAppAction(urlScheme, 0, pkgName));
        return true;
    }

    public static final String getProperPkgName(String pkgName, String urlScheme) {
        Object packageName;
        NullChecks.checkNotNullParameter(pkgName, "pkgName");
        NullChecks.checkNotNullParameter(urlScheme, "urlScheme");
        PackageManager packageManager = AppContextHolder.getSharedApplication().getPackageManager();
        // On recent Android versions, package visibility rules limit this list, so an installed
        // app can be missing from it and reach the scheme fallback below.
        Iterable installedPackages = packageManager.getInstalledPackages(0);
        NullChecks.checkNotNullExpressionValue(installedPackages, "getInstalledPackages(...)");
        Iterable<PackageInfo> iterable = installedPackages;
        // The list is presized to the number of packages, or to 10 when the iterable is not a
        // Collection.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (PackageInfo packageInfo : iterable) {
            arrayList.add(packageInfo.packageName);
        }
        List list = (List) arrayList;
        // An exact match returns the caller's name unchanged.
        if (list.contains(pkgName)) {
            return pkgName;
        }
        // Otherwise take the first app that handles the URL scheme
        try {
            Uri parse = Uri.parse(urlScheme);
            NullChecks.checkNotNullExpressionValue(parse, "parse(this)");
            List<ResolveInfo> activities = packageManager.queryIntentActivities(new Intent("android.intent.action.VIEW", parse), 0);
            NullChecks.checkNotNullExpressionValue(activities, "queryIntentActivities(...)");
            // first throws on an empty list, so a scheme that no activity handles ends in the
            // catch below.
            packageName = ((ResolveInfo) CollectionsKt.first(activities)).activityInfo.packageName;
        } catch (Throwable e) {
            packageName = ResultKt.createFailure(e);
        }
        // Any failure, whether from parsing, the query or an empty result, gives "" instead of a
        // package name.
        return (String) (packageName instanceof Result.Failure ? "" : packageName);
    }
}
