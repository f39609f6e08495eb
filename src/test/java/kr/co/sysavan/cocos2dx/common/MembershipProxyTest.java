/*
 * Builds a local HTTPS server that answers for the product, membership and PID servers and points
 * the SDK's manifest meta-data at it. The test then opens the store through the game and checks
 * the product cards and the PID token endpoint. localServers is shared with
 * MembershipFirstCallTest, and setUp and tearDown give each test its own server. The tall 400x2400
 * dp screen leaves room for the store's rows to be laid out.
 */
package kr.co.sysavan.cocos2dx.common;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.auth.PidAuthManager;
import app.auth.PidSignInTest;
import app.membership.product.StoreScreenTest;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.ssgamelib.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The game's membership entries with nothing configured but the SDK's own set-up: its settings
 * point the product, membership and PID servers at a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MembershipProxyTest {
    private MockWebServer server;

    /**
     * The local server standing in for the product, membership and PID servers, and the SDK's
     * settings (manifest meta-data) pointed at it: the page of products, the PID logout.
     */
    public static MockWebServer localServers() throws Exception {
        MockWebServer server = PidSignInTest.httpsServer();
        // Paths starting with /product/products/interactive get the store page JSON, the exact
        // logout path gets an empty JSON object, and anything else gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/product/products/interactive")) {
                    return StoreScreenTest.json(StoreScreenTest.PAGE);
                }
                return request.getPath().equals("/oauth2/v1/logout/") ? new MockResponse().setBody("{}") : new MockResponse().setResponseCode(404);
            }
        });
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        String base = "https://localhost:" + server.getPort();
        AppContextHolder.getAppMetaItem().putString("membership.product_url", base + "/product/");
        AppContextHolder.getAppMetaItem().putString("membership.url", base + "/membership/");
        AppContextHolder.getAppMetaItem().putString("pid.base_url", base);
        return server;
    }

    @Before
    public void setUp() throws Exception {
        server = localServers();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theGameOpensTheStoreWithTheSdkSetUpByItsInitializer() throws Exception {
        // Row 1 of the store holds the list of product cards.
        RecyclerView cards = StoreScreenTest.rows(StoreScreenTest.openStore()).getChildAt(1).findViewById(R.id.product_item_list);

        assertEquals("All access", ((TextView) cards.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals(2, cards.getChildCount());
        // The token endpoint is the PID base plus /oauth2/v1/token/, so it too points at the local
        // server.
        assertEquals("https://localhost:" + server.getPort() + "/oauth2/v1/token/", PidAuthManager.INSTANCE.getConfig().tokenUri.toString());
    }
}
