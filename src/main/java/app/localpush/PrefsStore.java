/*
 * Reads and writes push settings in one SharedPreferences file that LazyValue builds on the first
 * getPrefs call. Getters return the stored value or the caller's default. The put*IfChanged
 * methods first read with a default chosen to differ from the new value, write only when the value
 * differs, and report whether they wrote. Writes use apply, so memory changes at once and disk
 * later. Static methods lock PrefsStore.class and instance methods lock the instance, so the two
 * groups don't exclude each other.
 */
package app.localpush;

import android.content.SharedPreferences;

import checks.NullChecks;
import core.LazyValue;
import prefs.PrefKey;
import runtime.ClassRefs;

public final class PrefsStore {
    /**
     * Shared instance through which getBoolean, getFloat, getLong and the boolean, int and long
     * put methods are called.
     */
    public static final PrefsStore INSTANCE = new PrefsStore();
    /**
     * Each PrefKey pairs a stored key name with its value type; the accessors below take the raw
     * key string instead.
     */
    public static final PrefKey pushEnabled = new PrefKey("push_enabled", ClassRefs.of(Boolean.class));
    public static final PrefKey paidUser = new PrefKey("paid_user", ClassRefs.of(Boolean.class));
    public static final PrefKey campaignIdInt = new PrefKey("campaign_id_int", ClassRefs.of(String.class));
    public static final PrefKey lastSyncTime = new PrefKey("last_sync_time", ClassRefs.of(Long.class));
    public static final PrefKey lastFullSyncTime = new PrefKey("last_full_sync_time", ClassRefs.of(Long.class));
    public static final PrefKey isAdAllowed = new PrefKey("is_ad_allowed", ClassRefs.of(Boolean.class));
    public static final PrefKey adAllowedConfirmTimestamp = new PrefKey("ad_allowed_confirm_timestamp", ClassRefs.of(Long.class));
    public static final PrefKey accountUserId = new PrefKey("pinkfong_user_id", ClassRefs.of(Long.class));
    public static final PrefKey membershipRgToken = new PrefKey("membership_rg_token", ClassRefs.of(String.class));
    public static final LazyValue prefs;

    static {
        // The shared preferences are created on first use through SSPUSH_PREFS.
        WebLogPrefsLambda factory = WebLogPrefsLambda.SSPUSH_PREFS;
        prefs = new LazyValue(factory);
    }

    public static final synchronized String getString(String key) {
        NullChecks.checkNotNullParameter(key, "key");
        String string = getPrefs().getString(key, "");
        // A missing key yields the empty default, and a null read is also mapped to empty, so
        // callers always get non-null.
        return string == null ? "" : string;
    }

    public static SharedPreferences getPrefs() {
        return (SharedPreferences) prefs.getValue();
    }

    /**
     * Example: with nothing stored, value "ko" reads back as "NOTko", differs, is written and
     * returns true; a repeat call reads "ko" and returns false.
     */
    public static final synchronized boolean putStringIfChanged(String key, String value) {
        NullChecks.checkNotNullParameter(key, "key");
        NullChecks.checkNotNullParameter(value, "value");
        // the default always differs from value, so a missing key counts as a change
        if (!NullChecks.areEqual(getPrefs().getString(key, "NOT".concat(value)), value)) {
            SharedPreferences preferences = getPrefs();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
            return true;
        }
        return false;
    }

    public final synchronized boolean getBoolean(String key, boolean defaultValue) {
        NullChecks.checkNotNullParameter(key, "key");
        return getPrefs().getBoolean(key, defaultValue);
    }

    public final synchronized float getFloat(String key, float defaultValue) {
        NullChecks.checkNotNullParameter(key, "key");
        return getPrefs().getFloat(key, defaultValue);
    }

    /**
     * Takes the default before the key, unlike getBoolean and getFloat.
     */
    public final synchronized long getLong(long defaultValue, String key) {
        NullChecks.checkNotNullParameter(key, "key");
        return getPrefs().getLong(key, defaultValue);
    }

    public final synchronized boolean putBooleanIfChanged(String key, boolean value) {
        NullChecks.checkNotNullParameter(key, "key");
        // Using !value as the default makes a missing key count as a change.
        if (getPrefs().getBoolean(key, !value) != value) {
            SharedPreferences preferences = getPrefs();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
            return true;
        }
        return false;
    }

    public final synchronized boolean putIntIfChanged(int value, String key) {
        NullChecks.checkNotNullParameter(key, "key");
        // value + 1 differs from value even at Integer.MAX_VALUE, where it wraps to MIN_VALUE;
        // e.g. for value 5 a missing key reads 6, so 5 is written.
        if (getPrefs().getInt(key, value + 1) != value) {
            SharedPreferences preferences = getPrefs();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.apply();
            return true;
        }
        return false;
    }

    public final synchronized boolean putLongIfChanged(long value, String key) {
        // Same scheme as the int case; 1L + Long.MAX_VALUE wraps to Long.MIN_VALUE and still
        // differs.
        if (getPrefs().getLong(key, 1L + value) != value) {
            SharedPreferences preferences = getPrefs();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            editor.apply();
            return true;
        }
        return false;
    }
}
