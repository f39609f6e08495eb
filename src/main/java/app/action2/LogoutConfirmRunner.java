/*
 * Starts a logout and asks for confirmation first when the user owns anything. If the membership
 * inventory holds an owned item and the activity is not finishing, an alert offers logout or
 * cancel, and each choice or dismissal is reported through EventHandler.LOGOUT_RESULT. Otherwise
 * MembershipCoroutine is launched right away. The body never suspends and returns NoResult.
 */
package app.action2;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.alert.AlertBuilder;
import app.analytics.EventHandler;
import async.CoroutineBuilders;
import app.callbacks.DispatchLambda;
import checks.NullChecks;
import app.config.DialogCancelListener;
import app.config.DialogClickListener;
import core.NoResult;
import kotlin.coroutines.Continuation;
import functions.Callback2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.membership.MembershipCoroutine;
import app.membership.MembershipHelper;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kr.co.sysavan.pinkfongid.membership.data.OwnedItem;
import kr.co.sysavan.sscore.ActivityTracker;
import kr.co.sysavan.sscore.SdkState;
import kr.co.sysavan.ssgamelib.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kr.co.sysavan.sscore.RunOnceGuard;

public final class LogoutConfirmRunner extends SuspendLambda implements Callback2 {

	public LogoutConfirmRunner(Continuation continuation) {
		super(2, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((LogoutConfirmRunner) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(NoResult.INSTANCE);
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new LogoutConfirmRunner(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		RunOnceGuard monitor = ActivityTracker.lock;
		// With no current activity the whole body is skipped, so no dialog appears and no logout
		// starts.
		Activity currentActivity = ActivityTracker.currentActivity();
		if (currentActivity != null) {
			EventHandler dispatchResults = EventHandler.LOGOUT_RESULT;
			MembershipHelper membershipHelper = SdkState.store;
			// A null store throws through throwUninitializedProperty instead of returning.
			if (membershipHelper == null) {
				NullChecks.throwUninitializedProperty("helper");
				throw null;
			}
			List items = membershipHelper.inventory.items();
			boolean hasOwnedItem = false;
			// An empty inventory leaves hasOwnedItem false and leads straight to logout. The scan
			// stops at the first owned item.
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
				// the dialog reports cancel, as the cancel button does.
				AlertDialog.Builder buttons = builder.setNegativeButton(R.string.membership_do_logout, new DialogClickListener(dispatchResults, 0))
						.setPositiveButton(R.string.membership_cancel, new DialogClickListener(dispatchResults, 1));
				DialogCancelListener cancelListener = new DialogCancelListener(dispatchResults, 0);
				buttons.setOnCancelListener(cancelListener);
				buttons.create().show();
				// Returning here leaves the logout to the dialog buttons.
				return NoResult.INSTANCE;
			}
			// Reached when nothing is owned or the activity is finishing. The store is read and
			// checked again before launching.
			MembershipHelper membershipHelper2 = SdkState.store;
			if (membershipHelper2 == null) {
				NullChecks.throwUninitializedProperty("helper");
				throw null;
			}
			DispatchLambda dispatchLambda = new DispatchLambda(6, dispatchResults);
			// The logout work goes to MembershipCoroutine together with a DispatchLambda built
			// over the same LOGOUT_RESULT handler the dialog uses.
			CoroutineBuilders.launch(membershipHelper2, null, new MembershipCoroutine(membershipHelper2, dispatchLambda, null), 3);
		}
		return NoResult.INSTANCE;
	}
}
