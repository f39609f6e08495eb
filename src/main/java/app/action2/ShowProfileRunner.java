package app.action2;

import app.auth.PidAuthManager;
import app.auth.ProfileLauncherCallback;
import app.core.NoResult;
import kotlin.coroutines.Continuation;
import app.functions.Callback2;
import app.intrinsics.SuspendState;
import app.suspending.ContinuationImpl;
import app.util.ResultUtils;
import kotlinx.coroutines.a0_2;
import kr.co.sysavan.cocos2dx.common.MembershipProxy;
import kr.co.sysavan.pinkfongid.PinkfongIDActivityResultLauncher$ShowProfile;

/**
 * Coroutine body that opens the profile screen through the held launcher. It never suspends, so a
 * single call always finishes with NoResult.
 */
public final class ShowProfileRunner extends ContinuationImpl implements Callback2 {

	public ShowProfileRunner(Continuation continuation) {
		super(2, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((ShowProfileRunner) create((a0_2) scope, (Continuation) completion)).invokeSuspend(NoResult.INSTANCE);
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new ShowProfileRunner(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		SuspendState state = SuspendState.COROUTINE_SUSPENDED;
		ResultUtils.throwOnFailure(result);
		// The launcher is held through a reference that can return null; in that case nothing is
		// launched and no error is raised.
		PinkfongIDActivityResultLauncher$ShowProfile party = (PinkfongIDActivityResultLauncher$ShowProfile) MembershipProxy.pidShowProfileLauncher.get();
		if (party != null) {
			PidAuthManager.launchAuthTask(PidAuthManager.instance, new ProfileLauncherCallback(party));
		}
		return NoResult.INSTANCE;
	}
}
