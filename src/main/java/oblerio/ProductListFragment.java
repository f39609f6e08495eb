/*
 * Fragment that inflates the product layout and holds a PurchaseViewModel obtained through
 * ViewModelLazy, so the view model is created or looked up only on the first getValue call. The
 * class reference and the three provider arguments are all built from this fragment. The inflated
 * view is returned unattached so that the caller can add it.
 */
package oblerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.h1_2;
import androidx.fragment.app.u_2;
import androidx.lifecycle.ViewModelLazy;

import app.membership.product.ExtrasProvider;

import runtime.ClassReferences;

import kr.co.sysavan.ssgamelib.R;

import checks.NullChecks;
import kotlin.Lazy;

import values.ValueChecks;

public final class ProductListFragment extends u_2 {
  public static final int FLAG_NONE = 0;
  public final Lazy viewModel;

  public ProductListFragment() {
    super();
    viewModel = new ViewModelLazy(ClassReferences.get(PurchaseViewModel.class), new h1_2(13, this), new h1_2(14, this), new ExtrasProvider(this, 6));
  }

  @Override public final void C(final View view) {
    NullChecks.checkNotNullParameter(view, "view");
    NullChecks.throwUninitializedProperty("productListView");
    throw null;
  }

  @Override public final void s(final Bundle savedInstanceState) {
    super.s(savedInstanceState);
    NullChecks.checkNotNullExpression(com.bumptech.glide.b_2.f(this), "with(this)");
    ValueChecks.consume(viewModel.getValue());
    throw null;
  }

  @Override public final View t(final LayoutInflater inflater, final ViewGroup container) {
    NullChecks.checkNotNullParameter(inflater, "inflater");
    // Passing false keeps the view detached from container, which then only supplies layout
    // parameters for the inflated root.
    return inflater.inflate(R.layout.fragment_product_for_ptv, container, false);
  }
}
