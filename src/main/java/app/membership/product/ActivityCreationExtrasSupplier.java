/*
 * Supplies an activity's default ViewModel creation extras on demand: invoke() reads them from
 * owner each time it runs and returns them, throwing if the activity yields null.
 */
package app.membership.product;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import callbacks.Callback;
import checks.NullChecks;
import jvminternal.LambdaBase;

public final class ActivityCreationExtrasSupplier extends LambdaBase implements Callback {
    public final int variant;
    public final ComponentActivity owner;


    @Override
    public final Object invoke() {
        // Both branches call the same getter, so variant does not change the result.
        switch (this.variant) {
            case 0:
                return this.getDefaultViewModelCreationExtras();
            default:
                return this.getDefaultViewModelCreationExtras();
        }

    }

    public final CreationExtras getDefaultViewModelCreationExtras() {

        ComponentActivity act = this.owner;
        CreationExtras extras = act.getDefaultViewModelCreationExtras();
        NullChecks.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }


    /**
     * Only stores the arguments; owner's extras are read later, when invoke runs.
     */
    public ActivityCreationExtrasSupplier(ComponentActivity owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }


}
