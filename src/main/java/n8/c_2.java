/*
 * Turns settings JSON into an a_2 with a time provider; malformed input throws JSONException.
 */
package n8;

import org.json.JSONException;
import org.json.JSONObject;

/** Crashlytics' SettingsJsonTransform (buildFromJson = j). */
public interface c_2 {
    a_2 j(x2.d0_2 currentTimeProvider, JSONObject json) throws JSONException;
}
