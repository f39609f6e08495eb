/*
 * Builds a suspend lambda that answers whether a given DataState is still the owner captured at
 * creation, provided that owner is not an error or final state. invoke makes a fresh copy through
 * create, binds the argument to state and runs invokeSuspend at once. invokeSuspend returns a
 * Boolean directly, so the check never suspends.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;
import continuation.ContinuationImpl;
import core.NoResult;
import functions.Callback2;
import outcome.ResultUtils;

public final class StateCheckSuspend extends ContinuationImpl implements Callback2 {
    public Object state;
    public final DataState owner;

    public StateCheckSuspend(DataState owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateCheckSuspend) create((DataState) obj, (Continuation) obj2)).invokeSuspend(NoResult.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateCheckSuspend check = new StateCheckSuspend(this.owner, continuation);
        check.state = obj;
        return check;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before any state is compared.
        ResultUtils.throwOnFailure(obj);
        DataState current = (DataState) this.state;
        DataState expected = this.owner;
        // true only while the owner is still the current state and not an error or final state
        return Boolean.valueOf(!(expected instanceof ErrorState) && !(expected instanceof FinalExceptionState) && current == expected);
    }
}
