/*
 * Callback that replaces the ProductFragment adapter's product list with the incoming list and
 * returns Unit.INSTANCE. The list is copied with toList before it is added, and a null value
 * leaves the products empty.
 */
package app.membership.product;

import java.util.ArrayList;
import java.util.List;

import app.membership.ProductAdapter2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProductListUpdater extends Lambda<Object> implements Function1<Object, Object>, functions.Callback1<Object, Object> {
    public final ProductFragment owner;

    public ProductListUpdater(ProductFragment productFragment) {
        super(1);
        this.owner = productFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        ProductAdapter2 productAdapter2 = this.owner.productListAdapter;
        ArrayList arrayList = productAdapter2.products;
        arrayList.clear();
        arrayList.addAll(list != null ? CollectionsKt.toList(list) : EmptyList.INSTANCE);
        // notifyDataSetChanged rebinds every row, which covers any change in the number of
        // products. This differs from the single-position update used for notices.
        productAdapter2.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
