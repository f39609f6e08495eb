/*
 * Mutable holder for a dialog's message and its two buttons; AlertBuilder.create passes each field
 * on as it stands.
 */
package dialog;

import android.content.DialogInterface;

/** androidx.appcompat.app.AlertController.AlertParams: the texts and listeners a builder applies. */
public final class AlertParams {
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
