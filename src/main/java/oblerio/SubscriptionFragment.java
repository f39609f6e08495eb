/*
 * Fragment holding a list, a switch and two token buttons. t inflates the layout and stores the
 * list and switch views. C then wires the list to an adapter whose click handler is a
 * ProductClickHandler, so tapping an item requests a Google subscription purchase through the
 * lazily obtained PurchaseViewModel. t must run before C, because C reports either field that is
 * still unset as an uninitialized property.
 */
package oblerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.h1_2;
import androidx.fragment.app.u_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.InitLambda;

import app.membership.NoticeAdapter;

import app.membership.product.ExtrasProvider;

import runtime.ClassReferences;

import arrays.ArrayUtils;

import kr.co.sysavan.ssgamelib.R;

import core.LazyValue;

import checks.NullChecks;
import kotlin.Lazy;

import values.ValueChecks;

public final class SubscriptionFragment extends u_2 {
  public static final int FLAG_NONE = 0;
  /**
   * Built once per fragment; its click handler keeps a reference back to this fragment for the
   * view model and the request data.
   */
  public final NoticeAdapter adapter;
  /**
   * Filled on first access by the InitLambda producer built from this fragment.
   */
  public final LazyValue productStore;
  public final Lazy viewModel;

  /**
   * Assigned in t and null until then.
   */
  public RecyclerView legacyListView;
  public SwitchCompat preLiveSwitchView;

  public SubscriptionFragment() {
    ProductItem[] products = {
        new ProductItem("pinkfongtv.ko.1month_sspromo"),
        new ProductItem("pinkfongtv.ko.1year_subscription"),
        new ProductItem("pinkfongtv.ko.1month.pinkfong")
    };
    ArrayUtils.asList(products);
    InitLambda producer = new InitLambda(8, this);
    productStore = new LazyValue(producer);
    adapter = new NoticeAdapter(new ProductClickHandler(this), 2);
    viewModel = new ViewModelLazy(ClassReferences.get(PurchaseViewModel.class), new h1_2(11, this), new h1_2(12, this), new ExtrasProvider(this, 5));
  }

  @Override public final void C(final View view) {
    NullChecks.checkNotNullParameter(view, "view");
    // A local copy, so the null check and the later calls use the same reference.
    RecyclerView legacyListView = this.legacyListView;
    if (legacyListView == null) {
      NullChecks.throwUninitializedProperty("legacyListView");
      throw null;
    }
    legacyListView.setAdapter(adapter);
    G();
    // Set after the adapter; the one-argument LinearLayoutManager lays rows out vertically.
    legacyListView.setLayoutManager(new LinearLayoutManager(G()));
    if (preLiveSwitchView == null) {
      NullChecks.throwUninitializedProperty("preLiveSwitchView");
      throw null;
    }
    ValueChecks.consume(viewModel.getValue());
    throw null;
  }

  @Override public final void s(final Bundle savedInstanceState) {
    super.s(savedInstanceState);
  }

  @Override public final View t(final LayoutInflater inflater, final ViewGroup container) {
    NullChecks.checkNotNullParameter(inflater, "inflater");
    View view = inflater.inflate(R.layout.fragment_hidden_for_ptv, container, false);
    RecyclerView legacyList = view.findViewById(R.id.legacy_list);
    NullChecks.checkNotNullExpression(legacyList, "findViewById(R.id.legacy_list)");
    legacyListView = legacyList;
    SwitchCompat preLiveSwitch = view.findViewById(R.id.pre_live_switch);
    NullChecks.checkNotNullExpression(preLiveSwitch, "findViewById(R.id.pre_live_switch)");
    preLiveSwitchView = preLiveSwitch;
    // Both buttons are only checked to exist in the layout; neither is stored.
    Button rgTokenButton = view.findViewById(R.id.rg_token);
    NullChecks.checkNotNullExpression(rgTokenButton, "findViewById(R.id.rg_token)");
    Button tokenView = view.findViewById(R.id.access_token);
    NullChecks.checkNotNullExpression(tokenView, "findViewById(R.id.access_token)");
    return view;
  }
}
