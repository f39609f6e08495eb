/*
 * Static helpers the game calls for device and app facts, support email, time strings and network
 * status. The time helpers share one fixed-pattern formatter in the default time zone, so a string
 * from getLocalTimeWithDelta can be passed back to getTimeWithDelta or getElapsedTimeInSec.
 * deviceInfoForEmail gathers app, store, device, locale, network and storage facts into a text
 * block, and sendCSEmail appends that block to the mail body. Network status reaches callers as an
 * ordinal of SSGameNetworkState.
 */
package kr.co.sysavan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.action.BackgroundTask;

import kr.co.sysavan.sscore.ActivityTracker;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.DisplayUtils;
import kr.co.sysavan.sscore.MarketLauncher;
import kr.co.sysavan.sscore.NetworkState;
import kr.co.sysavan.sscore.SsCore;

import net.ConnectivityCompat;

import platform.AndroidUtils;

import helpers.FileHasher;

import async.CoroutineBuilders;

import kotlin.Lazy;
import kotlin.Result;

import kotlin.enums.EnumEntries;

import kotlin.ResultKt;
import kr.co.sysavan.sscore.RunOnceGuard;

@SuppressLint({"StaticFieldLeak"})
public final class SSGameUtils {
    public static final SSGameUtils INSTANCE = new SSGameUtils();
    // Fourteen digits, 24-hour clock, no zone field. Because no time zone is set, text is written
    // and parsed in the device's default zone.
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);

    // Callers receive the ordinals None 0, Airplane 1, Wifi 2 and 3G 3, so the constant order must
    // not change.
    public enum SSGameNetworkState {
        SSGameNetworkStateNone,
        SSGameNetworkStateAirplane,
        SSGameNetworkStateWifi,
        SSGameNetworkState3G;

        private static final EnumEntries<SSGameNetworkState> $ENTRIES = FileHasher.enumEntries(values());

        public static EnumEntries<SSGameNetworkState> getEntries() {
            return $ENTRIES;
        }
    }

    private SSGameUtils() {
    }

    public static final String appNameForEmail() {
        Object appName;
        try {
            Context sharedApplication = AppContextHolder.getSharedApplication();
            // labelRes is 0 when the label is a literal string rather than a resource, and
            // getString(0) then throws, which leads to the fallback name.
            appName = sharedApplication.getString(sharedApplication.getApplicationInfo().labelRes);
        } catch (Throwable error) {
            // Any throwable is wrapped as a Result failure instead of propagating.
            appName = ResultKt.createFailure(error);
        }
        // Fallback name when the app label cannot be read.
        if (appName instanceof Result.Failure) {
            return "Example C/S";
        }
        return (String) appName;
    }

    public static final String getAppVersion() {
        String str = AndroidUtils.getPackageInfo(AppContextHolder.getSharedApplication()).versionName;
        return str;
    }

    public static final String getDevice() {
        String str = Build.DEVICE;
        return str;
    }

    public static final String getOSVersion() {
        return Build.VERSION.RELEASE.toString();
    }

    public static final String getCountryCode() {
        String country = Locale.getDefault().getCountry();
        return country;
    }

    public static final String deviceInfoForEmail() {
        String networkState;
        int metered;
        // A metered active network is labelled "3G/LTE" and any unmetered one "Wifi", whatever its
        // actual transport.
        if (!NetworkState.isConnected()) {
            networkState = "NoNetwork";
        } else {
            if (NetworkState.isConnected() && ConnectivityCompat.isActiveNetworkMetered(NetworkState.connectivityManager())) {
                metered = 1;
            } else {
                metered = 0;
            }
            if (metered != 0) {
                networkState = "3G/LTE";
            } else {
                networkState = "Wifi";
            }
        }
        String appNameForEmail = appNameForEmail();
        String appVersion = getAppVersion();
        Lazy lazyValue = MarketLauncher.logger;
        String store = MarketLauncher.getCurrentMarket().name;
        String device = getDevice();
        String oSVersion = getOSVersion();
        String country = Locale.getDefault().getCountry();
        String upperCase = country.toUpperCase(Locale.ROOT);
        long freeSpace = SSGameContentProxy.getFreeSpace();
        // Yields one "Key: value" line per fact, with OS fixed to Android and the country
        // upper-cased.
        return FileHasher.trimIndent("\n            AppName: " + appNameForEmail + "\n            Version: " + appVersion + "\n            Store: " + store + "\n            Device: " + device + "\n            OS: Android\n            OS Version: " + oSVersion + "\n            Country: " + upperCase + "\n            NetworkState: " + networkState + "\n            AvailableStorage: " + freeSpace + "\n            ");
    }

    public static final boolean sendCSEmail(String to, String subject, String body, boolean includeDeviceInfo) {
        // Empty recipient or subject fall back to a fixed support address and the app name.
        if (to.length() == 0) {
            to = "cs@company.example";
        }
        String recipient = to;
        String subjectText = subject;
        if (subjectText.length() == 0) {
            subjectText = appNameForEmail();
        }
        String finalSubject = subjectText;
        if (includeDeviceInfo) {
            if (body.length() == 0) {
                body = String.format("\n--------\n%s", Arrays.copyOf(new Object[]{deviceInfoForEmail()}, 1));
            } else {
                // The device block follows a dashed separator, so body "Hi" becomes "Hi", a blank
                // line, "--------" and then the info.
                body = String.format("%s\n\n--------\n%s", Arrays.copyOf(new Object[]{body, deviceInfoForEmail()}, 2));
            }
        }
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            // The rfc822 type limits handlers to email-capable apps.
            intent.setType("message/rfc822");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{recipient});
            intent.putExtra("android.intent.extra.SUBJECT", finalSubject);
            intent.putExtra("android.intent.extra.TEXT", body);
            RunOnceGuard monitor = ActivityTracker.lock;
            Activity currentActivity = ActivityTracker.currentActivity();
            if (currentActivity != null) {
                // startActivity throws if no app handles the intent, and the catch turns that into
                // false.
                currentActivity.startActivity(intent);
            }
            // true also covers the case where there was no current activity, so no mail screen
            // opened.
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public static final String getLocalTimeWithDelta(int i) {
        // The long multiply avoids int overflow, so i = 90 moves the time 90,000 ms forward and a
        // negative i moves it back.
        String format = dateFormat.format(new Date(System.currentTimeMillis() + i * 1000L));
        return format;
    }

    public static final String getTimeWithDelta(String str, int i) {
        try {
            SimpleDateFormat simpleDateFormat = dateFormat;
            String format = simpleDateFormat.format(new Date(simpleDateFormat.parse(str).getTime() + i * 1000L));
            return format;
        } catch (ParseException unused) {
            // Text not in the shared pattern gives an empty string instead of an exception.
            return "";
        }
    }

    public static final int getElapsedTimeInSec(String from, String to) {
        try {
            DateFormat format = dateFormat;
            // Times 12:00:00 and 12:01:30 on the same day give 90. The result is negative when to
            // is earlier, and 0 when either string fails to parse.
            return (int) ((format.parse(to).getTime() - format.parse(from).getTime()) / 1000);
        } catch (ParseException unused) {
            return 0;
        }
    }

    public static final double timeFrom1970() {
        // The division is done on long values, so 1234 ms becomes 1.0 and fractions of a second
        // are always dropped.
        return System.currentTimeMillis() / 1000;
    }

    public static final String convertTimeFrom1970Time(double d) {
        // Seconds become milliseconds, so 1.5 gives 1500 ms. ASCII digits in any device locale,
        // as the shared formatter.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date((long) (d * ((double) 1000))));
    }

    public static final int getTimeZoneOffsetInSec() {
        // The raw offset ignores daylight saving, so a UTC+9 zone always gives 32400.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    public static final int getNetworkState() {
        SSGameNetworkState state;
        if (!NetworkState.isConnected()) {
            // No connection is reported as Airplane (1); this method never returns None.
            state = SSGameNetworkState.SSGameNetworkStateAirplane;
        } else {
            boolean metered = false;
            if (NetworkState.isConnected() && ConnectivityCompat.isActiveNetworkMetered(NetworkState.connectivityManager())) {
                metered = true;
            }
            if (metered) {
                state = SSGameNetworkState.SSGameNetworkState3G;
            } else {
                state = SSGameNetworkState.SSGameNetworkStateWifi;
            }
        }
        return state.ordinal();
    }

    public static final boolean getIsTVMode() {
        return DisplayUtils.isTelevision();
    }

    public static final String getUniqueDeviceId() {
        // Waits for the BackgroundTask result and casts it to String.
        return (String) CoroutineBuilders.runBlocking(new BackgroundTask(null));
    }

    public static final void openWebPage(String str) {
        // A null URL is ignored, with no error reported.
        if (str != null) {
            Uri uri = Uri.parse(str);
            AndroidUtils.openUri(uri, null, false, 7);
        }
    }

    public static final void terminateApp() {
        SsCore.exitApp(null, true, 1);
    }
}
