package purchaseflow;

import functions.Callback1;
import kotlin.Unit;
import membership.dialog.DialogResult;

/** What a membership dialog's button reports to (Confirm or Login). */
public interface DialogResultCallback extends Callback1<DialogResult, Unit> {
}
