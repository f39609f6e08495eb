/*
 * Fragment listing products from the shared MembershipPurchaseViewModel, with a pre-live switch
 * and three action buttons. s builds the list adapter and subscribes to the view-model's products.
 * t inflates the layout and stores each widget in a field. C then wires the adapter, layout
 * manager, switch state and click listeners, so it relies on both s and t having run. Otherwise
 * its NullChecks calls report an uninitialized property. The view-model comes from ViewModelLazy
 * with ExtrasProvider type 0.
 */
package app.membership.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.h1_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.membership.NoticeAdapter;
import app.callbacks.DispatchLambda;
import callbacks.InitLambda;
import core.LazyValue;
import checks.NullChecks;
import kotlin.Lazy;
import runtime.ClassRefs;

public final class ItemListFragment extends androidx.fragment.app.u_2 {
    public static final int NO_FLAGS = 0;
    /**
     * Resolved on the first getViewModel call. The two h1_2 lambdas and ExtrasProvider feed
     * ViewModelLazy's store, factory and extras producers.
     */
    public final Lazy viewModel;
    public final DispatchLambda refreshAction;
    public final LazyValue lazyDelegate;
    /**
     * Created in s and read only in C.
     */
    public NoticeAdapter listAdapter;
    public RecyclerView itemListView;
    public SwitchCompat preLiveSwitch;
    public Button rgTokenBtn;
    public Button accessTokenBtn;
    public Button deleteAllBtn;

    public ItemListFragment() {
        ItemListFragment receiver = this;
        InitLambda sam = new InitLambda(7, receiver);
        lazyDelegate = new LazyValue(sam);
        viewModel = new ViewModelLazy(ClassRefs.forClass(MembershipPurchaseViewModel.class),
            new h1_2(1, receiver),
            new h1_2(2, receiver),
            new ExtrasProvider(receiver, 0));
        // Handed to the list adapter in s as its action callback.
        refreshAction = new DispatchLambda(9, receiver);
    }

    @Override
    public final void C(View view) {
        ItemListFragment self = this;
        NullChecks.checkNotNullParameter(view, "view");
        // Each widget field is checked before use. The error names the view rather than the field,
        // for example ncItemListView for itemListView.
        RecyclerView recycler = self.itemListView;
        if (recycler == null) NullChecks.throwUninitializedPropertyAccessException("ncItemListView");
        RecyclerView listView = recycler;
        NoticeAdapter adapterObj = self.listAdapter;
        if (adapterObj == null) NullChecks.throwUninitializedPropertyAccessException("listAdapter");
        listView.setAdapter(adapterObj);
        self.G();
        // The list is laid out by a LinearLayoutManager built on the Context that G() returns,
        // which by default means a vertical list.
        listView.setLayoutManager(new LinearLayoutManager(self.G()));

        SwitchCompat switchWidget = self.preLiveSwitch;
        if (switchWidget == null) NullChecks.throwUninitializedPropertyAccessException("preLiveSwitchView");
        MembershipPurchaseViewModel model = self.getViewModel();
        // The switch starts from the stored preferences' pre-live state. The new
        // LiveModeSwitchListener is attached only afterwards, so this initial setChecked does not
        // reach it.
        boolean enabled = model.preferences.isPreLive();
        switchWidget.setChecked(enabled);

        CompoundButton cb = (CompoundButton) self.preLiveSwitch;
        if (cb == null) NullChecks.throwUninitializedPropertyAccessException("preLiveSwitchView");
        LiveModeSwitchListener switchListener = new LiveModeSwitchListener(self);
        cb.setOnCheckedChangeListener(switchListener);

        View rgBtnRaw = self.rgTokenBtn;
        View rgView = rgBtnRaw;
        if (rgBtnRaw == null) NullChecks.throwUninitializedPropertyAccessException("rgTokenBtnView");
        // One ProductActionListener class serves all three buttons: code 0 for rg_token, 1 for
        // access_token and 2 for delete_owned_item_all.
        ProductActionListener rgActionListener = new ProductActionListener(self, 0);
        rgView.setOnClickListener(rgActionListener);

        View tokenView = (View) self.accessTokenBtn;
        if (tokenView == null) NullChecks.throwUninitializedPropertyAccessException("accessTokenBtnView");
        ProductActionListener accessActionListener = new ProductActionListener(self, 1);
        tokenView.setOnClickListener(accessActionListener);

        View deleteBtnRaw = self.deleteAllBtn;
        View deleteView = deleteBtnRaw;
        if (deleteBtnRaw == null) NullChecks.throwUninitializedPropertyAccessException("ownedItemDeleteAllBtnView");
        ProductActionListener deleteActionListener = new ProductActionListener(self, 2);
        deleteView.setOnClickListener(deleteActionListener);
    }

    /**
     * The first call creates the view-model or retrieves it from its store; later calls return the
     * same instance.
     */
    public final MembershipPurchaseViewModel getViewModel() {
        return (MembershipPurchaseViewModel) viewModel.getValue();
    }

    @Override
    public final void s(Bundle savedInstanceState) {
        ItemListFragment self = this;
        super.s(savedInstanceState);
        DispatchLambda action = self.refreshAction;
        // The adapter is built here with refreshAction and 1, then stored for C to attach.
        NoticeAdapter builtAdapter = new NoticeAdapter(action, 1);
        self.listAdapter = builtAdapter;

        MembershipPurchaseViewModel model = self.getViewModel();
        ProductListObserver productObserver = new ProductListObserver(self);
        // products is observed with this fragment as lifecycle owner, so ProductListObserver gets
        // updates only while that owner is active.
        model.products.observe(self, productObserver);
    }

    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        ItemListFragment self = this;
        NullChecks.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false, so the container only supplies layout params and the inflated
        // root is returned.
        View inflatedView = inflater.inflate(kr.co.sysavan.ssgamelib.R.layout.fragment_hidden_for_interactive, container, false);

        // Each of the five ids must exist in this layout. Every lookup is null-checked before its
        // cast, so a missing id is caught here rather than in C.
        View itemList = inflatedView.findViewById(kr.co.sysavan.ssgamelib.R.id.nc_item_list);
        NullChecks.checkNotNullExpressionValue(itemList, "findViewById(R.id.nc_item_list)");
        RecyclerView recyclerAssigned = (RecyclerView) itemList;
        self.itemListView = recyclerAssigned;

        View preLiveSwitchView = inflatedView.findViewById(kr.co.sysavan.ssgamelib.R.id.pre_live_switch);
        NullChecks.checkNotNullExpressionValue(preLiveSwitchView, "findViewById(R.id.pre_live_switch)");
        self.preLiveSwitch = (androidx.appcompat.widget.SwitchCompat) preLiveSwitchView;

        View rgTokenView = inflatedView.findViewById(kr.co.sysavan.ssgamelib.R.id.rg_token);
        NullChecks.checkNotNullExpressionValue(rgTokenView, "findViewById(R.id.rg_token)");
        self.rgTokenBtn = (android.widget.Button) rgTokenView;

        View accessTokenView = inflatedView.findViewById(kr.co.sysavan.ssgamelib.R.id.access_token);
        NullChecks.checkNotNullExpressionValue(accessTokenView, "findViewById(R.id.access_token)");
        self.accessTokenBtn = (android.widget.Button) accessTokenView;

        View deleteView = inflatedView.findViewById(kr.co.sysavan.ssgamelib.R.id.delete_owned_item_all);
        NullChecks.checkNotNullExpressionValue(deleteView, "findViewById(R.id.delete_owned_item_all)");
        self.deleteAllBtn = (android.widget.Button) deleteView;

        return inflatedView;
    }
}
