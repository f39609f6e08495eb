/*
 * Opens the user's profile page and reports when that page closes. onTokenResult receives a token.
 * With no token it launches a fallback activity. Otherwise it builds the profile URL with the
 * token, client id, app parameters and UTM parameters as query values, and opens it in the chosen
 * browser, as a custom tab when the browser descriptor allows one. onActivityResult fires when the
 * launched screen returns and notifies the launcher's listener.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kr.co.sysavan.pinkfongid.PinkfongIDActivityResultLauncher$ShowProfile;
import kr.co.sysavan.pinkfongid.Utils$TempFailAcitivty;
import kr.co.sysavan.sscore.AppContextHolder;
import net.openid.appauth.browser.BrowserDescriptor;

public final class ProfileLauncherCallback implements PidConfigHolder, ActivityResultCallback {

    public final PinkfongIDActivityResultLauncher$ShowProfile profileLauncher;

    public ProfileLauncherCallback(PinkfongIDActivityResultLauncher$ShowProfile pinkfongIDActivityResultLauncher$ShowProfile) {
        this.profileLauncher = pinkfongIDActivityResultLauncher$ShowProfile;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        PinkfongIDActivityResultLauncher$ShowProfile pinkfongIDActivityResultLauncher$ShowProfile = this.profileLauncher;
        Intrinsics.checkNotNullParameter(pinkfongIDActivityResultLauncher$ShowProfile, "this$0");
        // The ActivityResult's code and data are ignored; the listener only learns that the screen
        // closed.
        pinkfongIDActivityResultLauncher$ShowProfile.resultListener.onResult();
    }

    @Override
    public final void onTokenResult(TokenResult tokenResult) {
        PinkfongIDActivityResultLauncher$ShowProfile pinkfongIDActivityResultLauncher$ShowProfile = this.profileLauncher;
        Intrinsics.checkNotNullParameter(pinkfongIDActivityResultLauncher$ShowProfile, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "it");
        PidAuthManager manager = PidAuthManager.instance;
        String str = tokenResult.token;
        boolean isEmpty;
        // A null or empty token counts as missing.
        if (str == null || str.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        Intent intent = null;
        if (isEmpty) {
            // On this failure path no URL is built, so PidAuthManager.config is not needed.
            intent = new Intent(AppContextHolder.getSharedApplication(), Utils$TempFailAcitivty.class);
        } else {
            // A LinkedHashMap keeps insertion order, so the query lists token, client_id, then app
            // and UTM parameters. A later key with the same name overwrites an earlier one, so UTM
            // values win over app values.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("token", str);
            PidConfig pidConfig = PidAuthManager.config;
            if (pidConfig != null) {
                linkedHashMap.put("client_id", pidConfig.clientId);
                linkedHashMap.putAll(PidAuthManager.getAppParams());
                linkedHashMap.putAll(PidAuthManager.getUtmParams());
                Uri.Builder builder = pidConfig.profileUri.buildUpon();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    // Every key and value must be a String or the cast fails; appendQueryParameter
                    // percent-encodes each one.
                    builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                }
                Uri build = builder.build();
                CustomTabsIntent.Builder tabsBuilder = manager.getBrowserManager().createCustomTabsIntentBuilder(build);
                tabsBuilder.setShowTitle(true);
                CustomTabsIntent customTabsIntent = tabsBuilder.build();
                BrowserDescriptor browserDescriptor = manager.getBrowserManager().getBrowserDescriptor();
                Boolean bool = browserDescriptor.useCustomTab;
                Intrinsics.checkNotNullExpressionValue(bool, "browser.useCustomTab");
                // useCustomTab chooses between the custom-tab intent and a plain ACTION_VIEW
                // intent; both are then pinned to the picked browser's package.
                if (bool.booleanValue()) {
                    intent = customTabsIntent.intent;
                    Intrinsics.checkNotNullExpressionValue(intent, "{\n            customTabsIntent.intent\n        }");
                } else {
                    intent = new Intent("android.intent.action.VIEW");
                }
                intent.setPackage(browserDescriptor.packageName);
                intent.setData(build);
            } else {
                // Reached when PidAuthManager.config has not been set yet.
                Intrinsics.throwUninitializedPropertyAccessException("pidConfig");
                throw null;
            }
        }
        ActivityResultLauncher activityResultLauncher = pinkfongIDActivityResultLauncher$ShowProfile.launcher;
        if (activityResultLauncher != null) {
            // launcher must already be assigned, or an uninitialized-property exception is thrown.
            activityResultLauncher.launch(intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("launcher");
            throw null;
        }
    }
}
