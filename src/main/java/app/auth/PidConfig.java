/*
 * Derives each sign-in endpoint from one base URL and the app's package name. The login and
 * profile pages sit under /androidproxy/<package>/, the token and logout endpoints under
 * /oauth2/v1/, and the redirect under /appredirect/android/, named by manifest metadata.
 * createAuthRequest turns the login and token endpoints into an AppAuth service configuration.
 */
package app.auth;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class PidConfig {
    public final String clientId;
    public final BrowserChecker browserChecker;
    public final Uri loginUri;

    public final Uri tokenUri;
    public final Uri logoutUri;
    public final Uri profileUri;
    public final Uri redirectUri;

    public PidConfig(Context context, String str) {
        try {
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            this.clientId = "CLIENT_ID_PLACEHOLDER";
            this.browserChecker = new BrowserChecker();
            PackageManager packageManager = context.getPackageManager();
            // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be null and the
            // redirect lookup below would fail.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 128);
            Intrinsics.checkNotNullExpressionValue(applicationInfo, "context.packageManager.g…r.GET_META_DATA\n        )");

            // With base <base> and package a.b, loginUri becomes <base>/androidproxy/a.b/login.
            Uri parse = Uri.parse(str + "/androidproxy/" + packageName + "/login");
            Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
            this.loginUri = parse;

            // The base is joined by plain concatenation, so a trailing slash on it would produce a
            // double slash in every path.
            Uri parse2 = Uri.parse(str.concat("/oauth2/v1/token/"));
            Intrinsics.checkNotNullExpressionValue(parse2, "parse(this)");
            this.tokenUri = parse2;
            Uri parse3 = Uri.parse(str.concat("/oauth2/v1/logout/"));
            Intrinsics.checkNotNullExpressionValue(parse3, "parse(this)");
            this.logoutUri = parse3;
            Uri parse4 = Uri.parse(str.concat("/oauth2/v1/api/userinfo/"));
            Intrinsics.checkNotNullExpressionValue(parse4, "parse(this)");
            Uri parse5 = Uri.parse(str + "/androidproxy/" + packageName + "/profile");
            Intrinsics.checkNotNullExpressionValue(parse5, "parse(this)");
            this.profileUri = parse5;
            // The redirect name comes from the manifest meta-data key pid.pkgnameForRedirect;
            // checkNotNull throws if the key is absent.
            String string = applicationInfo.metaData.getString("pid.pkgnameForRedirect");
            Intrinsics.checkNotNull(string);
            Uri parse6 = Uri.parse(str + "/appredirect/android/" + string);
            Intrinsics.checkNotNullExpressionValue(parse6, "parse(this)");
            this.redirectUri = parse6;
        } catch (Throwable th) {
            // Any failure, including PackageManager.NameNotFoundException, is rethrown as it is
            // rather than wrapped.
            throw sneakyThrow(th);
        }
    }

    public final AuthorizationServiceConfiguration createAuthRequest() {
        // Only the authorization and token endpoints are set; the registration and end-session
        // endpoints are null.
        return new AuthorizationServiceConfiguration(this.loginUri, this.tokenUri, null, null);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original Throwable escapes unchanged; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
