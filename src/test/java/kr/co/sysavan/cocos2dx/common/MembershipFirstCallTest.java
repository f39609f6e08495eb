package kr.co.sysavan.cocos2dx.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.util.concurrent.TimeUnit;

import kr.co.sysavan.hangulganada.GameActivity;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's membership calls before it ever opened the store. The SDK is set up once in a process,
 * so this needs a JVM where nothing set it up before (each test class has its own).
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipFirstCallTest {
    @Test
    public void syncOwnedItemsAsTheGamesFirstCallReachesTheMembershipServer() throws Exception {
        MockWebServer server = MembershipProxyTest.localServers();
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        Robolectric.buildActivity(GameActivity.class).setup();

        MembershipProxy.syncOwnedItems(false);
        MembershipProxy.checkAuthorized();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/membership/owned-items", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        server.shutdown();
    }
}
