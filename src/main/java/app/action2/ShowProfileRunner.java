/*
 * Opens the profile screen by passing the launcher stored in MembershipProxy to PidAuthManager,
 * wrapped in a ProfileLauncherCallback.
 */
package app.action2;

import app.auth.PidAuthManager;
import app.auth.ProfileLauncherCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kr.co.sysavan.cocos2dx.common.MembershipProxy;
import kr.co.sysavan.pinkfongid.PinkfongIDActivityResultLauncher$ShowProfile;

/**
 * Coroutine body that opens the profile screen through the held launcher. It never suspends, so a
 * single call always finishes with Unit.
 */
public final class ShowProfileRunner extends SuspendLambda implements Function2<Object, Object, Object> {

	public ShowProfileRunner(Continuation continuation) {
		super(2, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Each call builds a new instance for the completion and runs its body straight away with
		// Unit.
		return ((ShowProfileRunner) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new ShowProfileRunner(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		// The launcher is read at run time from a reference whose get may return null. When it
		// does, nothing is launched and the call still ends normally.
		PinkfongIDActivityResultLauncher$ShowProfile party = (PinkfongIDActivityResultLauncher$ShowProfile) MembershipProxy.pidShowProfileLauncher.get();
		if (party != null) {
			PidAuthManager.instance.launchAuthTask(new ProfileLauncherCallback(party));
		}
		return Unit.INSTANCE;
	}
}
