/*
 * Maps a Boolean flag to a URL scheme for AppBridge.checkAppInstalled, passing the flag as
 * withApiHost to getUrlSchemeFromAppInfo along with the app info captured at construction. Both
 * switch branches make the same call, so type doesn't change the result. A non-Boolean argument
 * throws ClassCastException, which checkAppInstalled catches.
 */
package app.moreapps;

import functions.Callback1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class UrlSchemeFunction extends Lambda<Object> implements Callback1<Object, Object> {
    public final int type;
    public final AppBridge bridge;
    public final JSONObject appInfo;

    public UrlSchemeFunction(AppBridge appBridge, JSONObject jSONObject, int i) {
        // Sets the Kotlin lambda arity to 1, matching the single argument invoke takes.
        super(1);
        this.type = i;
        this.bridge = appBridge;
        this.appInfo = jSONObject;
    }

    @Override // functions.Callback1
    public final Object invoke(Object obj) {
        AppBridge appBridge = this.bridge;
        JSONObject jSONObject = this.appInfo;
        int i = this.type;
        switch (i) {
            case 0: {
                boolean zBooleanValue = (Boolean) obj;
                return AppBridge.getUrlSchemeFromAppInfo(appBridge, jSONObject, zBooleanValue);
            }
            default: {
                boolean zBooleanValue2 = (Boolean) obj;
                return AppBridge.getUrlSchemeFromAppInfo(appBridge, jSONObject, zBooleanValue2);
            }
        }
    }
}
