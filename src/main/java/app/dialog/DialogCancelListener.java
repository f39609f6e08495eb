package app.dialog;

import android.content.DialogInterface;

import app.flags.ChoiceFlag;

import kotlinx.coroutines.k_2;
import kotlinx.coroutines.l_2;

/**
 * Cancelling counts as a negative answer, unless a button click on the shared ChoiceFlag already
 * answered.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
	public final ChoiceFlag $state;
	public final k_2 $cont;
	public final ConfirmDialog this$0;

	public DialogCancelListener(ChoiceFlag choiceFlag, l_2 cont, ConfirmDialog confirmDialog) {
		$state = choiceFlag;
		$cont = cont;
		this$0 = confirmDialog;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		ChoiceFlag choiceFlag = $state;
		if (!choiceFlag.done && ((l_2) $cont).u()) {
			choiceFlag.done = true;
			// cancelHandler runs before f receives FALSE.
			this$0.cancelHandler.invoke();
			((l_2) $cont).f(Boolean.FALSE);
		}
	}
}
