/*
 * Pairs a Flow getter with a suspending method that takes a two-argument callback.
 */
package app.callbacks;

import kotlin.jvm.functions.Function2;

public interface h_2 {

    kotlinx.coroutines.flow.Flow a();

    Object b(Function2<Object, Object, Object> collector, kotlin.coroutines.Continuation continuation);
}
