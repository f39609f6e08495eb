/*
 * Resumes a waiting confirm dialog with false when the dialog is cancelled, after running its
 * cancel handler.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CancellableContinuation;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
	public final Ref.BooleanRef $state;
	public final CancellableContinuation $cont;
	public final ConfirmDialog this$0;

	public DialogCancelListener(Ref.BooleanRef choiceFlag, CancellableContinuation cont, ConfirmDialog confirmDialog) {
		$state = choiceFlag;
		$cont = cont;
		this$0 = confirmDialog;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		Ref.BooleanRef choiceFlag = $state;
		// The shared flag and the isActive check stop a second resume once a button click has
		// already answered.
		if (!choiceFlag.element && $cont.isActive()) {
			choiceFlag.element = true;
			this$0.cancelHandler.invoke();
			$cont.resumeWith(Boolean.FALSE);
		}
	}
}
