/*
 * Plays a sign-in flow against a local https server that stands in for the PID server, with the
 * test acting as the browser. setUp puts the server on the port of the app's configured base URL.
 * It installs a browser and a sibling package whose signature matches the app's and that exposes a
 * share provider, then resets PidAuthManager's config and auth state. loginWithRedirect starts the
 * login coroutine from a plain activity, and redirect checks the page the browser opens, feeds the
 * redirect back and answers the code exchange with tokens or a failure. The remaining tests drive
 * fetchAccessToken, revokeSession and LoadSessionCoroutine directly, through await. The static
 * helpers are also used by GameAccountTest.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kr.co.sysavan.pinkfongid.PIDManagementActivity;
import kr.co.sysavan.pinkfongid.PidAuthStateShareProvider;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.ssgamelib.R;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Sign-in against a local https server standing in for the PID server; the test plays the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class PidSignInTest {
    /**
     * The app's own package: the login and profile page paths, the redirect URI and the
     * app_bundle_or_pkg parameter are all expected to contain it.
     */
    private static final String PKG = "kr.co.sysavan.hangulganada";
    /**
     * A second installed package; setUp gives it the app's signature and a share provider, so the
     * user written at sign-in or logout has somewhere to land.
     */
    private static final String SIBLING = "kr.co.sysavan.other";
    /**
     * Set on both the app and the sibling; the browser is installed with a different signature.
     */
    private static final Signature SIGNATURE = new Signature("0a0b0c");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server for each test, shut down in tearDown.
     */
    private MockWebServer server;
    private String base;

    /** The other app's share provider: it keeps what this app sends it. */
    public static class SiblingProvider extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself; the tests read what
         * the app last sent from here. setUp clears it to null because the field outlives each
         * test.
         */
        static ContentValues received;

        @Override public boolean onCreate() { return true; }
        /**
         * Stores the values and reports one row updated; the other operations are never checked,
         * so they answer with null or 0.
         */
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { received = values; return 1; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Set before reading the meta item, which comes from the application held here.
        AppContextHolder.setApplication(app);
        // The app's setting (https://localhost:8443): the redirect must come back to the app's own filter.
        base = AppContextHolder.getAppMetaItem().getString("pid.base_url");
        // The port is taken from the configured base URL, so the app's requests to that base reach
        // this server.
        server = httpsServer(Uri.parse(base).getPort());

        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The app's own package gets the same signature as the sibling.
        pm.getInternalMutablePackageInfo(PKG).signatures = new Signature[]{SIGNATURE};
        installBrowser(pm);
        install(pm, SIBLING, SIGNATURE);
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = SIBLING;
        provider.name = SiblingProvider.class.getName();
        // The same authority suffix as the app's own provider, which anotherAppsLoginIsSeenHere
        // registers under PKG plus ".pidauthstateshareprovider".
        provider.authority = SIBLING + ".pidauthstateshareprovider";
        pm.addOrUpdateProvider(provider);
        // The filter on PidProviderUtil.ACTION lets a lookup of providers by that action find the
        // sibling's provider.
        pm.addIntentFilterForProvider(new ComponentName(SIBLING, provider.name), new IntentFilter(PidProviderUtil.ACTION));
        // Creates and attaches a live instance under the authority, so content resolver calls on
        // it reach SiblingProvider.update.
        Robolectric.buildContentProvider(SiblingProvider.class).create(provider);
        SiblingProvider.received = null;

        // What MembershipInitializer does for sign-in: the configuration and the auth state.
        PidAuthManager.INSTANCE.setConfig(new PidConfig(app, base));
        // PidAuthManager keeps static state that survives from test to test, so the browser link,
        // the auth state and lastUpdateTime are reset before each one.
        PidAuthManager.disconnectBrowser();
        // A fresh AuthState built only from an authorization request holds no tokens, so each test
        // starts signed out.
        PidAuthManager.authState.set(new AuthState(PidAuthManager.INSTANCE.getConfig().createAuthRequest()));
        PidAuthManager.lastUpdateTime = 0;
    }

    /** A browser that shows http(s) pages: the sign-in and profile pages open in it. */
    static void installBrowser(ShadowPackageManager pm) {
        // The browser's signature differs from SIGNATURE, so it is not a sibling of the app.
        install(pm, "com.example.browser", new Signature("0f"));
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        pm.addActivityIfNotPresent(browser);
        // ACTION_VIEW with BROWSABLE and DEFAULT and both web schemes: page intents resolve here,
        // and the tests then check that the intent's package is this browser.
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        view.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, view);
    }

    /** A local https server standing in for the PID server (the test trust store's localhost key). */
    public static MockWebServer httpsServer() throws Exception {
        // Port 0 lets the system pick any free port.
        return httpsServer(0);
    }

    /** The same on the given port (0: any free one). */
    public static MockWebServer httpsServer(int port) throws Exception {
        // The key material is the PKCS12 file named by the javax.net.ssl.trustStore system
        // property. The server therefore presents a localhost certificate that the JVM's trust
        // store already holds, so the app's https client accepts it.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // No trust managers or random source is given, so the defaults apply; the server only
        // needs its own key to serve TLS.
        tls.init(kmf.getKeyManagers(), null, null);
        MockWebServer server = new MockWebServer();
        // The second argument, false, means no proxy tunnelling: the server answers https requests
        // directly.
        server.useHttps(tls.getSocketFactory(), false);
        // If the port is already taken, start throws and the test fails in setup.
        server.start(port);
        return server;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The minimum a package manager entry needs here: name, version, one signature, and
     * application info with the same package.
     */
    private static void install(ShadowPackageManager pm, String pkg, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1";
        info.signatures = new Signature[]{signature};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm.installPackage(info);
    }

    /** Runs a suspend call off the main thread while the main looper turns, as on a device. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Function2 block) throws InterruptedException {
        // Kotlin's async, called from Java: GlobalScope, the IO dispatcher, default start, and
        // block as a two-argument function of the scope and the continuation.
        Deferred<T> result = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
        long end = System.currentTimeMillis() + 10_000;
        // While the call runs on an IO thread, the main looper is idled every 5 ms, so anything it
        // posts to the main thread gets to run; the wait gives up after 10 s.
        while (!result.isCompleted() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // getCompleted throws if the job has not finished by the deadline and rethrows the job's
        // own failure, so either case fails the test.
        return result.getCompleted();
    }

    /**
     * The same polling loop as await, but it asserts at the end, so a condition still false after
     * 10 s fails the test instead of returning.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String idToken(JSONObject claims) {
        // Base64url with no padding and no line breaks, the form a JWT's three dot-separated parts
        // use.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        // A header naming the none algorithm, the claims, and a literal third part: the token has
        // the ID token's shape and carries no real signature.
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(), flags) + "."
                + Base64.encodeToString(claims.toString().getBytes(), flags) + ".sig";
    }

    /** Logged in with the given access token, expiring in expiresInMs. */
    static void loggedIn(String accessToken, long expiresInMs) {
        PidConfig config = PidAuthManager.INSTANCE.getConfig();
        // The token response is built on a refresh-token request, so the saved state holds both
        // the access token and RT1. The expiry is now plus expiresInMs, so 30_000 gives a token
        // that lapses in 30 s.
        AuthState state = new AuthState(config.createAuthRequest());
        TokenRequest request = new TokenRequest.Builder(config.createAuthRequest(), config.clientId)
                .setGrantType("refresh_token").setRefreshToken("RT1").build();
        state.update(new TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken(accessToken)
                .setAccessTokenExpirationTime(System.currentTimeMillis() + expiresInMs).setRefreshToken("RT1").build(), null);
        PidAuthManager.saveAuthState(state);
    }

    /** Starts the login from a game activity (a second tap within 2 s starts nothing), then plays the sign-in page. */
    private PIDManagementActivity loginWithRedirect(java.util.function.Function<AuthorizationRequest, MockResponse> tokenAnswer) throws Exception {
        // A plain activity stands in for the game; its shadow records the login intent started for
        // a result.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // invokeSuspend is called directly with Unit to run the coroutine body once, with no
        // dispatcher; 7 and null are passed through as they stand.
        new StartLoginCoroutine(game, 7, null).invokeSuspend(Unit.INSTANCE);
        // Taking the started intent also removes it, so the null check after the second tap only
        // sees a start made by that tap.
        Intent login = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(PIDManagementActivity.class.getName(), login.getComponent().getClassName());
        // A second tap within 2 s starts nothing.
        new StartLoginCoroutine(game, 7, null).invokeSuspend(Unit.INSTANCE);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        return redirect(server, login, tokenAnswer);
    }

    /** The sign-in page the login intent opens, with the PID server on server: checks the browser step and plays the redirect back. */
    static PIDManagementActivity redirect(MockWebServer server, Intent login, java.util.function.Function<AuthorizationRequest, MockResponse> tokenAnswer) throws Exception {
        // setUp and GameAccountTest both put the server on the port of the configured base, so
        // this rebuilds that base.
        String base = "https://localhost:" + server.getPort();
        // The login intent carries the serialized AuthorizationRequest under authRequest; its
        // state goes into the redirect and its nonce into the tokens.
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(login.getStringExtra("authRequest"));

        // Setting up the activity with the login intent makes it open the sign-in page, and the
        // next activity it starts is the browser.
        ActivityController<PIDManagementActivity> controller = Robolectric.buildActivity(PIDManagementActivity.class, login).setup();
        Intent browser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.example.browser", browser.getPackage());
        Uri page = browser.getData();
        // The page URL is compared with its query stripped; the query parameters are then checked
        // one by one.
        assertEquals(base + "/androidproxy/" + PKG + "/login", page.buildUpon().clearQuery().build().toString());
        assertEquals("CLIENT_ID_PLACEHOLDER", page.getQueryParameter("client_id"));
        assertEquals(base + "/appredirect/android/" + PKG, page.getQueryParameter("redirect_uri"));
        assertEquals(PKG, page.getQueryParameter("app_bundle_or_pkg"));
        assertEquals("app_androidUnknown", page.getQueryParameter("utm_medium"));

        // Queued before the redirect, so this answer is the one the activity's code exchange
        // receives; tokenAnswer gets the request, for example to copy its nonce.
        server.enqueue(tokenAnswer.apply(request));
        // The page sends the browser to the redirect URI; the browser hands it to the app that takes it.
        Intent back = new Intent(Intent.ACTION_VIEW, PidAuthManager.INSTANCE.getConfig().redirectUri.buildUpon()
                .appendQueryParameter("code", "C0DE").appendQueryParameter("state", request.state).build())
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(PKG);
        // MATCH_DEFAULT_ONLY takes only activities whose filter has the DEFAULT category. A null
        // result means the app's manifest takes no redirect to this URI, and the failure message
        // names the URI.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no activity of the app takes " + back.getData(), target);
        assertEquals(PIDManagementActivity.class.getName(), target.activityInfo.name);
        // Made explicit, so the controller below delivers it to PIDManagementActivity.
        back.setClassName(PKG, target.activityInfo.name);
        // The activity is paused and stopped while the browser is in front, then gets the redirect
        // as a new intent and resumes, as it would on a device.
        controller.pause().stop().newIntent(back).restart().resume();
        // The activity finishes once the exchange has been handled, which happens through
        // main-looper work, so the looper is idled until then.
        idleUntil(() -> controller.get().isFinishing());
        RecordedRequest exchange = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/oauth2/v1/token/", exchange.getPath());
        String form = exchange.getBody().readUtf8();
        // The exchange must be an authorization-code grant, carry the code sent in the redirect,
        // and include a code_verifier.
        assertTrue(form, form.contains("grant_type=authorization_code") && form.contains("code=C0DE") && form.contains("code_verifier="));
        return controller.get();
    }

    /** The PID server's tokens for user 42, its answer to the request's code. */
    static MockResponse tokens(AuthorizationRequest request) {
        // In seconds, because exp and iat are epoch seconds; exp is one hour after iat.
        long now = System.currentTimeMillis() / 1000;
        try {
            // The nonce is copied from the request, so the ID token matches the sign-in it
            // answers. user_id and email are the values loginExchangesTheCodeAndSharesTheUser
            // later finds saved.
            JSONObject claims = new JSONObject().put("iss", "https://localhost").put("sub", "42")
                    .put("aud", "CLIENT_ID_PLACEHOLDER").put("exp", now + 3600).put("iat", now)
                    .put("nonce", request.nonce).put("user_id", 42).put("email", "kim@example.com");
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(new JSONObject()
                    .put("access_token", "AT1").put("token_type", "Bearer").put("expires_in", 3600)
                    .put("refresh_token", "RT1").put("id_token", idToken(claims)).toString());
        } catch (Exception e) {
            // JSONObject.put declares a checked JSONException; wrapping it lets this helper be
            // passed as a Function.
            throw new AssertionError(e);
        }
    }

    @Test
    public void loginExchangesTheCodeAndSharesTheUser() throws Exception {
        PIDManagementActivity activity = loginWithRedirect(PidSignInTest::tokens);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("AT1", shadowOf(activity).getResultIntent().getStringExtra("access_token"));
        assertTrue(PidAuthManager.isLoggedIn());
        // After a successful sign-in, the refresh token, user id and email come back from the
        // shared prefs.
        assertEquals("RT1", PidProviderUtil.getOrDefault("", "REFRESH_TOKEN"));
        assertEquals(42L, PidProviderUtil.getOrDefault(0L, "USERID"));
        assertEquals("kim@example.com", PidProviderUtil.getOrDefault("", "EMAIL"));
        // The other app of the maker got the same user.
        assertEquals("RT1", SiblingProvider.received.getAsString("REFRESH_TOKEN"));
        // getAsLong returns a boxed Long, so the expected value is boxed too for assertEquals to
        // compare like with like.
        assertEquals(Long.valueOf(42), SiblingProvider.received.getAsLong("USERID"));
    }

    @Test
    public void codeRefusedWithInvalidGrantWipesTheSharedUser() throws Exception {
        // A previous user is stored first, so the test can see it wiped.
        ContentValues old = PidProviderUtil.newValues();
        old.put("REFRESH_TOKEN", "OLD");
        old.put("USERID", 5L);
        old.put("EMAIL", "old@example.com");
        PidProviderUtil.savePrefs(old, false);
        // The exchange is refused with HTTP 400 and an invalid_grant error body.
        PIDManagementActivity activity = loginWithRedirect(request -> new MockResponse().setResponseCode(400)
                .setHeader("Content-Type", "application/json").setBody("{\"error\":\"invalid_grant\"}"));

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The cancelled result carries an AuthorizationException whose error code is the server's
        // invalid_grant.
        assertEquals("invalid_grant", AuthorizationException.fromIntent(shadowOf(activity).getResultIntent()).error);
        assertFalse(PidAuthManager.isLoggedIn());
        // The defaults x and -1 differ from the expected "" and 0, so a returned default cannot
        // pass these checks.
        assertEquals("", PidProviderUtil.getOrDefault("x", "REFRESH_TOKEN"));
        assertEquals(0L, PidProviderUtil.getOrDefault(-1L, "USERID"));
        assertEquals("", PidProviderUtil.getOrDefault("x", "EMAIL"));
    }

    @Test
    public void tokenAboutToExpireIsRefreshedBeforeUse() throws Exception {
        // A token with 90 s left is returned as is and no request is made, while one with 30 s
        // left is refreshed first.
        loggedIn("AT_FRESH", 90_000);
        TokenResult fresh = await((scope, c) -> PidAuthManager.INSTANCE.fetchAccessToken(false, null, (kotlin.coroutines.Continuation) c));
        assertEquals("AT_FRESH", fresh.token);
        assertEquals(0, server.getRequestCount());

        loggedIn("AT_OLD", 30_000);
        // The refresh answer holds only a new access token, with no refresh token.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"access_token\":\"AT2\",\"token_type\":\"Bearer\",\"expires_in\":3600}"));
        TokenResult refreshed = await((scope, c) -> PidAuthManager.INSTANCE.fetchAccessToken(false, null, (kotlin.coroutines.Continuation) c));

        assertEquals("AT2", refreshed.token);
        assertTrue(refreshed.isSuccessful);
        // The refresh is the server's first request, since the earlier fetch made none.
        String form = server.takeRequest().getBody().readUtf8();
        assertTrue(form, form.contains("grant_type=refresh_token") && form.contains("refresh_token=RT1")
                && form.contains("app_bundle_or_pkg=" + PKG));
        assertEquals("AT2", PidAuthManager.getAuthState().getAccessToken());
    }

    @Test
    public void refreshWithoutNetworkGivesTheNetworkError() throws Exception {
        // An expiry of 0 makes the token already expired, so the fetch must refresh; with the
        // server down, the connection fails.
        loggedIn("AT_OLD", 0);
        server.shutdown();

        TokenResult result = await((scope, c) -> PidAuthManager.INSTANCE.fetchAccessToken(false, null, (kotlin.coroutines.Continuation) c));

        assertEquals("", result.token);
        assertFalse(result.isSuccessful);
        // Error type 1 is the network type, whose display message ErrorTypeExceptionTest shows to
        // be pid_network_error; the message starts with it, followed by a line with the error
        // code.
        assertEquals(1, ((ErrorTypeException) result.error).errorType);
        assertTrue(result.getErrorMessage().startsWith(app.getString(R.string.pid_network_error) + "\nErrorCode: "));
    }

    @Test
    public void logoutClearsTheStateAndCallsTheLogoutEndpoint() throws Exception {
        loggedIn("AT_FRESH", 3_600_000);
        // The user is also saved to the shared prefs, so the logout can be seen wiping both the
        // prefs and the sibling's copy.
        ContentValues user = PidProviderUtil.newValues();
        user.put("REFRESH_TOKEN", "RT1");
        user.put("USERID", 42L);
        PidProviderUtil.savePrefs(user, false);
        // One answer for the logout call; the test sends no refresh, since the token has an hour
        // left.
        server.enqueue(new MockResponse().setBody("{}"));

        await((scope, c) -> PidAuthManager.INSTANCE.revokeSession(true, (kotlin.coroutines.Continuation) c));

        assertFalse(PidAuthManager.isLoggedIn());
        assertEquals("", PidProviderUtil.getOrDefault("x", "REFRESH_TOKEN"));
        assertEquals(0L, PidProviderUtil.getOrDefault(-1L, "USERID"));
        // The wipe reached the sibling as an empty refresh token.
        assertEquals("", SiblingProvider.received.getAsString("REFRESH_TOKEN"));
        RecordedRequest logout = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", logout.getMethod());
        assertEquals("/oauth2/v1/logout/", logout.getPath());
        assertEquals("Bearer AT_FRESH", logout.getHeader("Authorization"));
        String form = logout.getBody().readUtf8();
        // The form names the client and the refresh token being ended, while the Authorization
        // header carries the access token.
        assertTrue(form, form.contains("client_id=CLIENT_ID_PLACEHOLDER") && form.contains("refresh_token=RT1"));
    }

    @Test
    public void anotherAppsLoginIsSeenHere() throws Exception {
        // The app's own share provider is registered under its authority, so the update below
        // reaches it as it would from another app.
        Robolectric.setupContentProvider(PidAuthStateShareProvider.class, PKG + ".pidauthstateshareprovider");
        ContentValues user = new ContentValues();
        user.put("REFRESH_TOKEN", "RT9");
        user.put("USERID", 77L);
        user.put("EMAIL", "lee@example.com");
        // What the other app's PidProviderUtil.savePrefs(values, true) sends.
        app.getContentResolver().update(Uri.parse("content://" + PKG + ".pidauthstateshareprovider"), user, null, null);

        // Run directly with Unit, with no dispatcher, so its result can be checked straight away.
        new LoadSessionCoroutine(null).invokeSuspend(Unit.INSTANCE);

        // The user written through the provider shows up as the flow's current state, with the id,
        // email and true flag shown.
        assertEquals(new UserState(77L, "lee@example.com", true), PidAuthManager.authStateFlow.getValue());
        assertEquals("RT9", PidAuthManager.getAuthState().getRefreshToken());
    }
}
