/*
 * Checks that logging out through MembershipProxy.pidLogout asks first, then acts on the answer.
 * The test starts the local servers from MembershipProxyTest, opens the store and seeds a
 * signed-in user with one owned item, and only then asks to log out. The dialog's positive button
 * keeps the token, the login and the single inventory item. Its negative button logs out: the
 * stored refresh token, the inventory and the access token are cleared, and a POST reaches the
 * logout endpoint carrying the old bearer token.
 */
package app.action2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.auth.PidAuthManager;
import app.auth.PidConfig;
import app.auth.PidProviderUtil;
import app.membership.product.StoreScreenTest;
import kr.co.sysavan.cocos2dx.common.MembershipProxy;
import kr.co.sysavan.cocos2dx.common.MembershipProxyTest;
import kr.co.sysavan.pinkfongid.membership.data.OwnedItem;
import kr.co.sysavan.pinkfongid.membership.data.source.local.membership.MembershipCacheImpl;
import kr.co.sysavan.sscore.CoreStartupTest;
import kr.co.sysavan.sscore.SdkState;
import kr.co.sysavan.ssgamelib.R;
import net.openid.appauth.AuthState;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Logout from the game's entry, with the SDK set up by its initializer against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LogoutConfirmRunnerTest {
    /**
     * Assigned inside the test itself, not in a setup method; tearDown shuts it down after the
     * test.
     */
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Signed in with a fresh token, and an owned item in the inventory. */
    private static void signedInOwningAnItem() {
        // Seeds the same state as PidSignInTest.loggedIn, but with a one-hour expiry:
        // PidSignInTest shows that a token with 90 s left is used without a refresh, so the logout
        // call should carry AT1.
        PidConfig config = PidAuthManager.INSTANCE.getConfig();
        AuthState state = new AuthState(config.createAuthRequest());
        TokenRequest request = new TokenRequest.Builder(config.createAuthRequest(), config.clientId)
                .setGrantType("refresh_token").setRefreshToken("RT1").build();
        state.update(new TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken("AT1")
                .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).setRefreshToken("RT1").build(), null);
        PidAuthManager.saveAuthState(state);
        // The user is also written to the shared prefs, so the test can later see the refresh
        // token stored there come back empty.
        ContentValues user = PidProviderUtil.newValues();
        user.put("REFRESH_TOKEN", "RT1");
        user.put("USERID", 42L);
        PidProviderUtil.savePrefs(user, false);
        // A single cached owned item; after the declined logout the test expects an inventory size
        // of exactly 1, and after the confirmed one an empty inventory.
        new MembershipCacheImpl(RuntimeEnvironment.getApplication()).setItems(Collections.singletonList(new OwnedItem("p1", "year", null)));
    }

    private static AlertDialog askedToLogOut() {
        MembershipProxy.pidLogout();
        // The dialog is posted to the main looper, so it only exists once the looper has been
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog must be showing and carry the logout_confirm text; any other dialog
        // fails the test here.
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.logout_confirm),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void logoutAsksFirstAndConfirmingClearsTheStateAndCallsTheLogoutEndpoint() throws Exception {
        server = MembershipProxyTest.localServers();
        StoreScreenTest.openStore();
        signedInOwningAnItem();

        // Cancel keeps everything.
        askedToLogOut().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // In this dialog the positive button is the one that keeps the session; idling runs its
        // handler before the checks that follow.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PidAuthManager.isLoggedIn());
        assertEquals(1, SdkState.store.inventory.items().size());

        // The negative button confirms the logout, which finishes off the main thread, so the test
        // polls until isLoggedIn turns false.
        askedToLogOut().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CoreStartupTest.await(() -> !PidAuthManager.isLoggedIn());

        // Requests from the store screen may reach the server before the logout. Each takeRequest
        // waits up to 5 s, and requests are skipped until one has the logout path.
        RecordedRequest logout = server.takeRequest(5, TimeUnit.SECONDS);
        while (logout != null && !logout.getPath().equals("/oauth2/v1/logout/")) {
            logout = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals("POST", logout.getMethod());
        assertEquals("Bearer AT1", logout.getHeader("Authorization"));
        // The default "x" differs from the expected "", so the check only passes when an empty
        // refresh token has been stored.
        assertEquals("", PidProviderUtil.getOrDefault("x", "REFRESH_TOKEN"));
        assertTrue(SdkState.store.inventory.items().isEmpty());
        assertNull(PidAuthManager.getAuthState().getAccessToken());
        assertFalse(PidAuthManager.isLoggedIn());
    }
}
