/*
 * Supplies view-model creation extras to a ViewModelLazy by asking the object returned by F() on
 * the stored fragment for its default creation extras, null-checking them and returning them.
 * invoke forwards to createExtras. The type code chosen at construction picks a switch branch, but
 * every branch, default included, does the same lookup. The code therefore only labels which
 * caller built the instance: ItemListFragment passes 0, MembershipDetailsFragment 1 and
 * PopupDialogFragment 2.
 */
package app.membership.product;

import callbacks.Callback;
import checks.NullChecks;
import runtime.LambdaBase;
import viewmodelextras.ViewModelExtras;

/** Supplies the hosting activity's default view-model creation extras. */
public final class ExtrasProvider extends LambdaBase implements Callback {
    /**
     * Callback entry point. For every type value the result is createExtras(), returned as an
     * Object.
     */
    @Override
    public final Object invoke() {
        switch(this.type) {
            case 0:
                return this.createExtras();
            case 1:
                return this.createExtras();
            case 2:
                return this.createExtras();
            case 3:
                return this.createExtras();
            case 4:
                return this.createExtras();
            case 5:
                return this.createExtras();
            default:
                return this.createExtras();
        }
    }

    /**
     * The extras are looked up fresh on each call and nothing is cached here, so the result
     * reflects whatever F() returns at call time. The NullChecks call guards against a null extras
     * object and carries the quoted expression text.
     */
    public final ViewModelExtras createExtras() {
        switch (this.type) {
            case 0: {
                androidx.fragment.app.u_2 fragmentRef = this.fragment;
                androidx.fragment.app.x_2 activity = fragmentRef.F();
                ViewModelExtras extras = activity.getDefaultViewModelCreationExtras();
                NullChecks.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }
            case 1: {
                androidx.fragment.app.u_2 fragmentRef = this.fragment;
                androidx.fragment.app.x_2 activity = fragmentRef.F();
                ViewModelExtras extras = activity.getDefaultViewModelCreationExtras();
                NullChecks.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }
            case 2: {
                androidx.fragment.app.u_2 fragmentRef = this.fragment;
                androidx.fragment.app.x_2 activity = fragmentRef.F();
                ViewModelExtras extras = activity.getDefaultViewModelCreationExtras();
                NullChecks.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }
            case 3: {
                androidx.fragment.app.u_2 fragmentRef = this.fragment;
                androidx.fragment.app.x_2 activity = fragmentRef.F();
                ViewModelExtras extras = activity.getDefaultViewModelCreationExtras();
                NullChecks.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }
            case 4: {
                androidx.fragment.app.u_2 fragmentRef = this.fragment;
                androidx.fragment.app.x_2 activity = fragmentRef.F();
                ViewModelExtras extras = activity.getDefaultViewModelCreationExtras();
                NullChecks.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }
            case 5: {
                androidx.fragment.app.u_2 fragmentRef = this.fragment;
                androidx.fragment.app.x_2 activity = fragmentRef.F();
                ViewModelExtras extras = activity.getDefaultViewModelCreationExtras();
                NullChecks.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }
            default: {
                androidx.fragment.app.u_2 fragmentRef = this.fragment;
                androidx.fragment.app.x_2 activity = fragmentRef.F();
                ViewModelExtras extras = activity.getDefaultViewModelCreationExtras();
                NullChecks.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }
        }
    }

    /**
     * Selects the branch in both switches. Any int is accepted, because default covers values
     * outside 0 to 5.
     */
    public final int type;

    /**
     * Fragment whose F() result provides the extras. It is held for the provider's lifetime and is
     * not null-checked here.
     */
    public final androidx.fragment.app.u_2 fragment;

    public ExtrasProvider(androidx.fragment.app.u_2 fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }
}
