/*
 * Holds the texts and callbacks for a yes/no alert and lets a coroutine wait for the user's
 * answer. The setters resolve string resources and store listeners. awaitDialog switches to the
 * main dispatcher and runs ShowDialogTask, and the click and cancel listeners share one flag so
 * the waiting call resumes at most once.
 */
package app.dialog;

import android.app.Activity;

import app.alert.AlertBuilder;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import app.defaults.DefaultListener;
import app.functions.Callback;

import kotlinx.coroutines.Dispatchers;

public final class ConfirmDialog {
	/**
	 * Null until the matching setter runs.
	 */
	public String positiveText;
	public String negativeText;
	public final Activity activity;
	public final AlertBuilder builder;
	public Callback positiveListener;
	public Callback negativeListener;
	public final DefaultListener cancelHandler;

	public ConfirmDialog(Activity activity) {
		this(activity, 0);
	}

	// Runs the dialog task through withContext on the dispatcher held by n_2
	public static Object awaitDialog(ConfirmDialog confirmDialog, Continuation continuation) {
		return BuildersKt.withContext(Dispatchers.getMain(), new ShowDialogTask(confirmDialog, true, null), continuation);
	}

	public final void setNegativeButton(int i, Callback callback) {
		// The text is looked up at once from the builder's context, so an unknown resource id
		// throws here.
		negativeText = builder.getContext().getString(i);
		negativeListener = callback;
	}

	public final void setPositiveButton(int i, Callback callback) {
		positiveText = builder.getContext().getString(i);
		positiveListener = callback;
	}

	public ConfirmDialog(Activity activity, int themeResId) {
		this.activity = activity;
		// A theme id of 0 picks the one-argument AlertBuilder constructor.
		builder = themeResId == 0 ? new AlertBuilder(activity) : new AlertBuilder(activity, themeResId);
		positiveListener = DefaultListener.POSITIVE;
		negativeListener = DefaultListener.NEGATIVE;
		cancelHandler = DefaultListener.CANCEL;
	}
}
