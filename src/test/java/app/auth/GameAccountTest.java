package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.startup.InitializationProvider;

import kr.co.sysavan.cocos2dx.common.MembershipProxy;
import kr.co.sysavan.hangulganada.GameActivity;
import kr.co.sysavan.pinkfongid.PIDManagementActivity;
import kr.co.sysavan.pinkfongid.Utils$TempFailAcitivty;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.ssgamelib.R;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's account entries on the game activity as the launcher starts it, with the SDK set up by
 * the game's first call against a local server. The SDK is set up once in a JVM, so the tests share
 * one server, in a JVM of their own (each test class has one).
 */
@RunWith(RobolectricTestRunner.class)
public class GameAccountTest {
    private static final String PKG = "kr.co.sysavan.hangulganada";
    private static MockWebServer server;
    private static String base;

    private final Application app = RuntimeEnvironment.getApplication();
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.setApplication(app);
        if (server == null) {
            // the app's own settings: the PID and membership servers at https://localhost:8443
            base = AppContextHolder.getAppMetaItem().getString("pid.base_url");
            server = PidSignInTest.httpsServer(Uri.parse(base).getPort());
        }
        PidSignInTest.installBrowser(shadowOf(app.getPackageManager()));
        // the permissions the game checks at start are granted, so nothing is asked
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(InitializationProvider.class, PKG + ".androidx-startup");
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @AfterClass
    public static void tearDownServer() throws Exception {
        server.shutdown();
    }

    private Intent nextStartedForResult() throws InterruptedException {
        PidSignInTest.idleUntil(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        return shadowOf(game).getNextStartedActivityForResult().intent;
    }

    @Test
    public void profileOpensWithTheToken() throws Exception {
        // Signed out, the temporary-failure page opens.
        PidAuthManager.saveAuthState(new AuthState());
        MembershipProxy.pidShowProfile();
        assertEquals(Utils$TempFailAcitivty.class.getName(), nextStartedForResult().getComponent().getClassName());

        PidSignInTest.loggedIn("AT_FRESH", 3_600_000);
        MembershipProxy.pidShowProfile();
        Intent profile = nextStartedForResult();
        assertEquals("com.example.browser", profile.getPackage());
        Uri page = profile.getData();
        assertEquals(base + "/androidproxy/" + PKG + "/profile", page.buildUpon().clearQuery().build().toString());
        assertEquals("AT_FRESH", page.getQueryParameter("token"));
        assertEquals("CLIENT_ID_PLACEHOLDER", page.getQueryParameter("client_id"));
    }

    @Test
    public void theGamesSignInSyncsTheOwnedItemsOrToastsItsError() throws Exception {
        PidAuthManager.saveAuthState(new AuthState());
        MembershipProxy.pidLogin();
        Intent login = nextStartedForResult();
        assertEquals(PIDManagementActivity.class.getName(), login.getComponent().getClassName());

        PIDManagementActivity signIn = PidSignInTest.redirect(server, login, PidSignInTest::tokens);
        int exchanged = server.getRequestCount();
        server.enqueue(new MockResponse().setResponseCode(404));
        shadowOf(game).receiveResult(login, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        assertTrue(PidAuthManager.isLoggedIn());
        PidSignInTest.idleUntil(() -> server.getRequestCount() > exchanged);
        assertEquals("/membership/owned-items", server.takeRequest().getPath());

        // A sign-in that failed shows its error; a cancelled one shows nothing.
        shadowOf(game).receiveResult(login, Activity.RESULT_CANCELED, AuthorizationException.GeneralErrors.NETWORK_ERROR.toIntent());
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.pid_network_error) + "\nErrorCode: "));
        shadowOf(game).receiveResult(login, Activity.RESULT_CANCELED, AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.toIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
