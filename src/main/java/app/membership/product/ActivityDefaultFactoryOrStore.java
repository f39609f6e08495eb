/*
 * Supplies on demand either an activity's default ViewModelProvider.Factory or its ViewModelStore,
 * picked by variant. Each getter reads from owner at the moment invoke runs and throws if the
 * activity returns null, so a missing value fails at the call rather than later.
 */
package app.membership.product;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import callbacks.Callback;
import checks.NullChecks;
import jvminternal.LambdaBase;

public final class ActivityDefaultFactoryOrStore extends LambdaBase implements Callback {

    public final int variant;
    public final ComponentActivity owner;

    @Override
    public final Object invoke() {
        // Variants 0 and 2 give the factory; 1 and every other value give the store. For example,
        // variant 5 falls to default and returns the store.
        switch (variant) {
            case 0:
                return this.getDefaultViewModelProviderFactory();
            case 1:
                return this.getViewModelStore();
            case 2:
                return this.getDefaultViewModelProviderFactory();
            default:
                return this.getViewModelStore();
        }

    }

    public final ViewModelStore getViewModelStore() {

        ComponentActivity act = this.owner;
        ViewModelStore viewModelStore = act.getViewModelStore();
        NullChecks.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        ComponentActivity act = this.owner;
        ViewModelProvider.Factory factory = act.getDefaultViewModelProviderFactory();
        NullChecks.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }


    /**
     * Only stores the arguments; nothing is read from owner until invoke is called.
     */
    public ActivityDefaultFactoryOrStore(ComponentActivity owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }


}
