package app.callbacks;

public interface h_2 {

    kotlinx.coroutines.flow.Flow a();

    /**
     * Collects with the given collector; the continuation comes last, so callers must be
     * suspending code.
     */
    Object b(ba.p_2 collector, kotlin.coroutines.Continuation continuation);
}
