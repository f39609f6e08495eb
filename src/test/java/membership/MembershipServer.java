package membership;

import app.config.ConfigBuilder;
import app.config.ConfigHolder;
import app.config.InteractiveConfig;
import app.di.RepositoryProvider;
import app.membership.sync.PurchaseSyncer;
import kr.co.sysavan.pinkfongid.membership.data.PidUserInfo;
import kr.co.sysavan.pinkfongid.membership.data.source.remote.Api;
import kr.co.sysavan.pinkfongid.membership.data.source.remote.membership.MembershipApiService;
import kr.co.sysavan.pinkfongid.membership.data.source.remote.product.ProductApiService;
import okhttp3.mockwebserver.MockWebServer;
import purchase.PurchaseRepository;
import user.UserInfoProvider;

/** The membership data layer of the tests, joined as MembershipInitializer joins it, on this machine's server. */
public final class MembershipServer {
    private MembershipServer() {
    }

    /** The test config; Api's membership and product services on the server. */
    public static ConfigHolder point(MockWebServer server) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.setConfig(new InteractiveConfig(true));
        builder.useDefault();
        ConfigHolder holder = builder.build();
        Api.MEMBERSHIP = Api.createBaseRetrofitBuilder(holder).baseUrl(server.url("/")).build().create(MembershipApiService.class);
        Api.PRODUCT = Api.createBaseRetrofitBuilder(holder).baseUrl(server.url("/")).build().create(ProductApiService.class);
        return holder;
    }

    /** The syncer over RepositoryProvider's product pages, for the signed-in PID user 42. */
    public static PurchaseSyncer syncer(MembershipRepository membership, PurchaseRepository purchases) {
        return new PurchaseSyncer(RepositoryProvider.provideRemoteRepository(), membership, purchases, new UserInfoProvider(c -> new PidUserInfo(42L)));
    }
}
