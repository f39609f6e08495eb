package app.callbacks;

import androidx.datastore.core.InitializerApi;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * DataStore's initializer API (InitializerApi of SingleProcessDataStore.readAndInit) under its
 * decompiled name: updateData hands on to the store's.
 */
public final class c0_2 implements InitializerApi {
    public final k0_2 owner;

    public c0_2(k0_2 owner) {
        this.owner = owner;
    }

    /** updateData. */
    public Object a(Object transform, Continuation continuation) {
        return owner.store.updateData((Function2) transform, continuation);
    }

    @Override
    public Object updateData(Function2 transform, Continuation continuation) {
        return a(transform, continuation);
    }
}
