/*
 * Provides one-argument callbacks for a ProductFragment, where type chooses how the incoming value
 * is used. Type 0 takes a State and shows the network error view. Type 1 replaces the adapter's
 * notices. Types 2 and 3 take a Boolean and, when it is true, call handleResult on the host
 * ProductActivity with false or true. Any other type logs a click_notice event for a notice id.
 * Every branch returns Unit.INSTANCE.
 */
package app.membership.product;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.auth.PidAuthManager;
import kr.co.sysavan.pinkfongid.membership.data.State;
import kr.co.sysavan.pinkfongid.membership.ui.interactive.ProductActivity;
import kr.co.sysavan.ssgamelib.R;
import app.membership.ProductAdapter2;
import kotlin.Unit;
import app.weblog.EventLogger;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProductLambda extends Lambda<Object> implements Function1<Object, Object>, functions.Callback1<Object, Object> {
    public final int type;
    public final ProductFragment owner;

    public ProductLambda(ProductFragment productFragment, int i) {
        super(1);
        this.type = i;
        this.owner = productFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit noResult = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                State state = (State) obj;
                // NotConnectedToInternet selects the wifi error drawable, and every other state
                // selects the other error drawable.
                int i = state == State.NotConnectedToInternet ? R.drawable.error_network_wifi : R.drawable.error_network_pinkfong;
                View view = this.owner.networkErrorView;
                ((ImageView) view.findViewById(R.id.network_error)).setBackgroundResource(i);
                View view2 = this.owner.networkErrorView;
                view2.setVisibility(View.VISIBLE);
                return noResult;
            case 1:
                List list = (List) obj;
                ProductAdapter2 productAdapter2 = this.owner.productListAdapter;
                ArrayList arrayList = productAdapter2.notices;
                arrayList.clear();
                // A null list leaves the notices empty rather than failing, because EmptyList is
                // added in its place.
                arrayList.addAll(list == null ? EmptyList.INSTANCE : list);
                // Only adapter position 3 is rebound, which relies on the notices being shown at
                // that position.
                productAdapter2.notifyItemChanged(3);
                return noResult;
            case 2:
                Boolean bl = (Boolean) obj;
                if (bl.booleanValue()) {
                    // The cast requires the fragment to be hosted by a ProductActivity; any other
                    // host throws ClassCastException here.
                    ProductActivity productActivity = (ProductActivity) this.owner.F();
                    int i2 = ProductActivity.DEFAULT_FLAGS;
                    productActivity.handleResult(false);
                }
                return noResult;
            case 3:
                Boolean bl2 = (Boolean) obj;
                if (bl2.booleanValue()) {
                    ((ProductActivity) this.owner.F()).handleResult(true);
                }
                return noResult;
            default:
                String string = (String) obj;
                PidAuthManager authManager = PidAuthManager.instance;
                Long signin = PidAuthManager.tokenExpiry;
                int i3 = ProductFragment.DEFAULT_FLAGS;
                // The event carries the token expiry from PidAuthManager as signin, the view
                // model's current purchased and subscribed values, and the clicked notice id.
                EventLogger.INSTANCE.logEvent("click_notice", new Pair[]{new Pair("signin", signin), new Pair("purchased", this.owner.getViewModel().purchased.getValue()), new Pair("subscribed", this.owner.getViewModel().subscribed.getValue()), new Pair("notice_id", string)});
                return noResult;
        }
    }
}
