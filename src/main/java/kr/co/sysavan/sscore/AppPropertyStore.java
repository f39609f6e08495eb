/*
 * Stores string app properties in lazily opened SharedPreferences, keyed by the lower-cased key.
 * Both entry points are static synchronized, so in setProperty the read of the old value, the
 * write and the listener pass do not interleave with another read or write through this class.
 */
package kr.co.sysavan.sscore;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Locale;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppPropertyStore {
    public static final AppPropertyStore INSTANCE = new AppPropertyStore();
    public static final Lazy logger$delegate;
    public static final HashSet<Object> listeners;
    public static final Lazy prefs$delegate;

    static {
        SdkProvider logger = SdkProvider.appPropertyLogger;
        logger$delegate = LazyKt.lazy(logger);
        listeners = new HashSet<>();
        SdkProvider prefs = SdkProvider.appPropertyPrefs;
        prefs$delegate = LazyKt.lazy(prefs);
    }

    public static final synchronized String getProperty(String key, String defaultValue) {
        // Lower-casing with Locale.ROOT makes "Volume" and "volume" the same entry, whatever the
        // device locale.
        String lowerKey = key.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerKey, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String string = ((SharedPreferences) prefs$delegate.getValue()).getString(lowerKey, defaultValue);

        // A null result, such as a missing key with a null defaultValue, becomes "".
        return string == null ? "" : string;
    }

    public final synchronized void notifyListeners(String newValue, String oldValue) {
        // With no listener registered, which is the state the static block leaves, the loop body
        // never runs.
        for (Object listener : listeners) {
            Intrinsics.checkNotNull(listener);
            if (newValue != oldValue) {
                if (!(newValue.length() > 0) || !Intrinsics.areEqual(newValue, oldValue)) {
                    throw null;
                }
            }
        }
    }

    public static final synchronized void setProperty(String key, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        String lowerCase = key.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        AppPropertyStore appPropertyStore = INSTANCE;
        Lazy prefsLazy = prefs$delegate;
        // The previous value is read before the edit, defaulting to "" for a new key, so
        // notifyListeners receives the value being replaced.
        String string = ((SharedPreferences) prefsLazy.getValue()).getString(lowerCase, "");
        if (string == null) {
            string = "";
        }
        SharedPreferences prefs = (SharedPreferences) prefsLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor edit = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putString(lowerCase, value);
        // apply queues the disk write and returns at once; the in-memory preferences already hold
        // the new value for later reads.
        edit.apply();
        appPropertyStore.notifyListeners(value, string);
        Lazy loggerLazy = logger$delegate;
        TaggedLogger logger2 = (TaggedLogger) loggerLazy.getValue();
        logger2.debug("setAppProperty: " + lowerCase + "=" + value, null);
    }
}
