package app.dialog;

import android.content.DialogInterface;

import app.flags.ChoiceFlag;

import kotlinx.coroutines.k_2;
import kotlinx.coroutines.l_2;

/**
 * Answers the pending confirmation once: TRUE for the positive button, FALSE for any other.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int button;
	public final ChoiceFlag $state;
	public final k_2 $cont;
	public final ConfirmDialog this$0;

	public DialogClickListener(ChoiceFlag choiceFlag, l_2 cont, ConfirmDialog confirmDialog, int button) {
		this.button = button;
		$state = choiceFlag;
		$cont = cont;
		this$0 = confirmDialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		ChoiceFlag choiceFlag = $state;
		// 0 is the positive button, anything else the negative one
		switch (button) {
			case 0:
				// The ChoiceFlag is shared with the cancel listener, so only the first click or
				// cancel runs a listener and calls f.
				if (!choiceFlag.done && ((l_2) $cont).u()) {
					choiceFlag.done = true;
					// The listener runs before f receives the answer.
					this$0.positiveListener.invoke();
					((l_2) $cont).f(Boolean.TRUE);
				}
				return;
			default:
				if (!choiceFlag.done && ((l_2) $cont).u()) {
					choiceFlag.done = true;
					this$0.negativeListener.invoke();
					((l_2) $cont).f(Boolean.FALSE);
				}
				return;
		}
	}
}
