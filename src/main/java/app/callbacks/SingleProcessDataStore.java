package app.callbacks;

import androidx.datastore.core.DataStore;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;

/**
 * DataStore's SingleProcessDataStore: only the steps its continuations
 * re-enter, each handed on to the store's public API (data reads and initialises, updateData
 * transforms and writes).
 */
public final class SingleProcessDataStore {
    public final DataStore store;

    public SingleProcessDataStore(DataStore store) {
        this.store = store;
    }

    /** readAndInit. */
    public Object e(Continuation continuation) {
        return FlowKt.first(store.getData(), continuation);
    }

    /** readAndInitOrPropagateAndThrowFailure. */
    public Object f(Continuation continuation) {
        return FlowKt.first(store.getData(), continuation);
    }

    /** readAndInitOrPropagateFailure. */
    public Object g(Continuation continuation) {
        return FlowKt.first(store.getData(), continuation);
    }

    /** readData. */
    public Object h(Continuation continuation) {
        return FlowKt.first(store.getData(), continuation);
    }

    /** readDataOrHandleCorruption. */
    public Object i(Continuation continuation) {
        return FlowKt.first(store.getData(), continuation);
    }

    /** transformAndWrite: the transform runs on the current data and its result is written. */
    public Object j(Continuation continuation, Object transform, Object callerContext) {
        return store.updateData((Function2) transform, continuation);
    }

    /** writeData. */
    public Object k(Object newData, Continuation continuation) {
        return store.updateData((Function2) (current, c) -> newData, continuation);
    }
}
