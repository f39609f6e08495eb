/*
 * Switch listener that saves the new checked state as the pre-live preference in the fragment's
 * view model, then shows a toast reporting ON or OFF.
 */
package app.membership.product;

import android.content.Context;
import android.widget.CompoundButton;

import checks.NullChecks;

public final class LiveModeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Held as the base fragment type and cast to ItemListFragment on each toggle.
     */
    public final androidx.fragment.app.u_2 fragment;

    public LiveModeSwitchListener(androidx.fragment.app.u_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Any fragment other than an ItemListFragment throws ClassCastException on the first
        // toggle.
        ItemListFragment itemListFragment = (ItemListFragment) this.fragment;
        int flags = ItemListFragment.NO_FLAGS;
        NullChecks.checkNotNullParameter(itemListFragment, "this$0");
        itemListFragment.getViewModel().preferences.setPreLive(isChecked);
        Context context = itemListFragment.g();
        // Without a context the preference is still saved; only the toast is skipped.
        if (context != null) {
            NullChecks.showToast(context, "pre live : ".concat(isChecked ? "ON" : "OFF"));
        }
    }

}
