package app.membership.product;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.PidSignInTest;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.ssgamelib.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store the game opens when nothing but the SDK's own set-up configured it: its settings point at this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class StoreSetupTest {
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theGameOpensTheStoreWithTheSdkSetUpByItsInitializer() throws Exception {
        server = PidSignInTest.httpsServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/product/products/interactive") ? StoreScreenTest.json(StoreScreenTest.PAGE) : new MockResponse().setResponseCode(404);
            }
        });
        // The settings (manifest meta-data) of the product, membership and PID servers: this machine.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        String base = "https://localhost:" + server.getPort();
        AppContextHolder.getAppMetaItem().putString("membership.product_url", base + "/product/");
        AppContextHolder.getAppMetaItem().putString("membership.url", base + "/membership/");
        AppContextHolder.getAppMetaItem().putString("pid.base_url", base);

        RecyclerView cards = StoreScreenTest.rows(StoreScreenTest.openStore()).getChildAt(1).findViewById(R.id.product_item_list);

        assertEquals("All access", ((TextView) cards.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals(2, cards.getChildCount());
        assertEquals(base + "/oauth2/v1/token/", app.auth.PidAuthManager.INSTANCE.getConfig().tokenUri.toString());
    }
}
