/*
 * Answers a waiting confirm dialog from a button press. The matching ConfirmDialog listener runs,
 * then the continuation resumes with true for positive and false otherwise.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CancellableContinuation;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	/**
	 * Records which button this listener was built for. The index passed to onClick is ignored.
	 */
	public final int button;
	public final Ref.BooleanRef $state;
	public final CancellableContinuation $cont;
	public final ConfirmDialog this$0;

	public DialogClickListener(Ref.BooleanRef choiceFlag, CancellableContinuation cont, ConfirmDialog confirmDialog, int button) {
		this.button = button;
		$state = choiceFlag;
		$cont = cont;
		this$0 = confirmDialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Ref.BooleanRef choiceFlag = $state;
		// 0 is the positive button, anything else the negative one
		switch (button) {
			case 0:
				if (!choiceFlag.element && $cont.isActive()) {
					// The flag is set before the callback runs, so a cancel or another click
					// arriving later cannot resume the continuation again.
					choiceFlag.element = true;
					this$0.positiveListener.invoke();
					$cont.resumeWith(Boolean.TRUE);
				}
				return;
			default:
				if (!choiceFlag.element && $cont.isActive()) {
					choiceFlag.element = true;
					this$0.negativeListener.invoke();
					$cont.resumeWith(Boolean.FALSE);
				}
				return;
		}
	}
}
