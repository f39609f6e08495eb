/*
 * Static helpers that read and write typed values in one private SharedPreferences file of the
 * application. The file is looked up again through AppContextHolder on every call. Each setter
 * opens its own editor and applies it, so each call makes one separate write. Each getter returns
 * the caller's default when the key is absent. dump logs the file's whole contents under the same
 * tag.
 */
package kr.co.sysavan.ssgamelib;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

import kr.co.sysavan.sscore.AppContextHolder;

/** The game's key-value store: one SharedPreferences file of the application. */
public final class SSPreferrence {
    private static final String TAG = "SSPreferrence";
    private static final String PREFS_NAME = "SSPreferrence";

    private SSPreferrence() {
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. Because the lookup runs on each call, the shared
        // application must be set before any method here is used.
        return AppContextHolder.getSharedApplication().getSharedPreferences(PREFS_NAME, 0);
    }

    /** Logs every stored key with its value. */
    public static void dump() {
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            Log.d(TAG, entry.getKey() + " = " + entry.getValue());
        }
    }

    public static void setPrefInt(String key, int value) {
        // apply changes the in-memory values at once and writes the file in the background, so a
        // read right after this call already sees the new value.
        prefs().edit().putInt(key, value).apply();
    }

    public static int getPrefInt(String key, int defValue) {
        // A key stored under another type, such as a float read here, throws ClassCastException
        // instead of returning defValue.
        return prefs().getInt(key, defValue);
    }

    public static void setPrefFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public static float getPrefFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public static void setPrefBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getPrefBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setPrefString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getPrefString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
