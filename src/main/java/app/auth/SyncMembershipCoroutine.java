/*
 * Refreshes membership state in a coroutine when a MembershipHelper is present: it asks
 * MembershipProxy to sync owned items and then to check authorization.
 */
package app.auth;

import kotlin.ResultKt;
import kr.co.sysavan.cocos2dx.common.MembershipProxy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SyncMembershipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only tested for null; none of its methods are called here.
     */
    public final app.membership.MembershipHelper membershipClient;

    public SyncMembershipCoroutine(app.membership.MembershipHelper membershipClient, Continuation continuation) {
        super(2, continuation);
        this.membershipClient = membershipClient;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncMembershipCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncMembershipCoroutine(this.membershipClient, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // With a null client the coroutine completes without any effect.
        if (this.membershipClient != null) {
            // Owned items are synced before authorization is checked, in that order.
            MembershipProxy.syncOwnedItems(false);
            MembershipProxy.checkAuthorized();
        }
        return Unit.INSTANCE;
    }
}
