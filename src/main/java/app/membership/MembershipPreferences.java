/*
 * Reads and writes the store's developer settings in the app's private "membership"
 * SharedPreferences, which is looked up again on every call through the shared application.
 */
package app.membership;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.sysavan.sscore.AppContextHolder;

/** The store's developer settings (hidden menu): the pre-live switch and the rg token. */
public final class MembershipPreferences {
    private SharedPreferences prefs() {
        return AppContextHolder.getSharedApplication().getSharedPreferences("membership", Context.MODE_PRIVATE);
    }

    public boolean isPreLive() {
        return prefs().getBoolean("pre_live", false);
    }

    public void setPreLive(boolean preLive) {
        prefs().edit().putBoolean("pre_live", preLive).apply();
    }

    public String getRgToken() {
        // Null when no token has been saved; nothing in this class writes one.
        return prefs().getString("rg_token", null);
    }
}
