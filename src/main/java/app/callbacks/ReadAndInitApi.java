/*
 * Lets initialisation code call updateData through DataStore's InitializerApi: the interface
 * method forwards to a, which hands the transform on to the owner's DataStore.
 */
package app.callbacks;

import androidx.datastore.core.InitializerApi;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * DataStore's InitializerApi for SingleProcessDataStore.readAndInit: updateData hands on to the
 * store's.
 */
public final class ReadAndInitApi implements InitializerApi {
    public final SingleProcessDataStore owner;

    public ReadAndInitApi(SingleProcessDataStore owner) {
        this.owner = owner;
    }

    /** updateData. */
    public Object a(Object transform, Continuation continuation) {
        // The cast throws ClassCastException when a caller passes anything other than a Function2.
        return owner.store.updateData((Function2) transform, continuation);
    }

    @Override
    public Object updateData(Function2 transform, Continuation continuation) {
        return a(transform, continuation);
    }
}
