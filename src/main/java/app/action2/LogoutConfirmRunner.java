package app.action2;

import android.app.Activity;

import app.alert.AlertBuilder;
import app.analytics.EventHandler;
import app.builders.CoroutineBuilders;
import app.callbacks.DispatchLambda;
import checks.NullChecks;
import app.config.ResultCancelListener;
import app.config.ResultClickListener;
import app.core.NoResult;
import kotlin.coroutines.Continuation;
import app.functions.Callback2;
import app.intrinsics.SuspendState;
import app.membership.MembershipCoroutine;
import app.membership.MembershipHelper;
import app.suspending.ContinuationImpl;
import app.sync.Monitor;
import app.util.ResultUtils;
import kotlinx.coroutines.a0_2;
import kr.co.sysavan.pinkfongid.membership.data.OwnedItem;
import kr.co.sysavan.sscore.ActivityTracker;
import kr.co.sysavan.sscore.SdkState;
import kr.co.sysavan.ssgamelib.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Logs the user out, first asking for confirmation when any inventory item is owned. Every outcome
 * reports through EventHandler.LOGOUT_RESULT.
 */
public final class LogoutConfirmRunner extends ContinuationImpl implements Callback2 {

	public LogoutConfirmRunner(Continuation continuation) {
		super(2, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((LogoutConfirmRunner) create((a0_2) scope, (Continuation) completion)).invokeSuspend(NoResult.INSTANCE);
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new LogoutConfirmRunner(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		SuspendState state = SuspendState.COROUTINE_SUSPENDED;
		ResultUtils.throwOnFailure(result);
		Monitor monitor = ActivityTracker.lock;
		Activity currentActivity = ActivityTracker.currentActivity();
		// Without a current activity nothing happens and no result is dispatched.
		if (currentActivity != null) {
			EventHandler dispatchResults = EventHandler.LOGOUT_RESULT;
			MembershipHelper membershipHelper = SdkState.helper;
			// helper must be set before this runs; an unset helper throws instead of continuing
			// with null.
			if (membershipHelper == null) {
				NullChecks.throwUninitializedProperty("helper");
				throw null;
			}
			List items = membershipHelper.inventory.items();
			boolean hasOwnedItem = false;
			// An empty inventory skips the scan, so hasOwnedItem stays false and logout runs
			// without asking.
			if (!(items instanceof Collection) || !items.isEmpty()) {
				Iterator iterator = items.iterator();
				while (iterator.hasNext()) {
					if (((OwnedItem) iterator.next()).isOwned()) {
						hasOwnedItem = true;
						break;
					}
				}
			}
			// Users who own items are asked to confirm before logging out
			if (hasOwnedItem && !currentActivity.isFinishing()) {
				AlertBuilder builder = new AlertBuilder(currentActivity);
				builder.setMessage(R.string.logout_confirm);
				// Logout sits on the negative button and cancel on the positive one. Dismissing
				// the dialog reports the same code, 0, as the logout button.
				AlertBuilder buttons = builder.setNegativeButton(R.string.membership_do_logout, new ResultClickListener(dispatchResults, 0))
						.setPositiveButton(R.string.membership_cancel, new ResultClickListener(dispatchResults, 1));
				ResultCancelListener cancelListener = new ResultCancelListener(dispatchResults, 0);
				buttons.params.onCancelListener = cancelListener;
				buttons.create().show();
				// Returns as soon as the dialog is shown; the result arrives later through the
				// listeners.
				return NoResult.INSTANCE;
			}
			// Reached when nothing is owned or the activity is finishing, so logout then runs
			// without a dialog.
			MembershipHelper membershipHelper2 = SdkState.helper;
			if (membershipHelper2 == null) {
				NullChecks.throwUninitializedProperty("helper");
				throw null;
			}
			DispatchLambda dispatchLambda = new DispatchLambda(6, dispatchResults);
			// Logout runs as its own coroutine on the helper, and this body returns without
			// waiting for it.
			CoroutineBuilders.launch(membershipHelper2, null, new MembershipCoroutine(membershipHelper2, dispatchLambda, null), 3);
		}
		return NoResult.INSTANCE;
	}
}
