/*
 * Turns a tap on a dialog button into a DialogResult. Each listener holds a fixed index chosen by
 * the code that builds the dialog. onClick maps that index to Confirm or Login, passes the result
 * to the callback kept in its DialogParams and then dismisses the dialog. The callback runs before
 * dismiss(), so it still sees the dialog open, and every branch returns right after closing it.
 */
package membership.dialog;

import android.content.DialogInterface;

import checks.NullChecks;

/**
 * One instance is made per button, and several listeners can share the same DialogParams while
 * differing only in index, as the two-button dialog in MembershipDialogs does.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; a value with no case in the switch, such as 15 or a negative number,
     * falls to the default branch and reports Login.
     */
    public final int index;
    public final DialogParams params;

    public ButtonClickListener(DialogParams dialogParams, int index) {
        this.index = index;
        this.params = dialogParams;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        DialogResult loginResult = DialogResult.Login;
        DialogResult confirmResult = DialogResult.Confirm;
        int i2 = this.index;
        DialogParams params = this.params;
        // The index picks which result the button reports to the callback
        switch (i2) {
            // Indices 3, 11 and 13 and the default branch report Login, and every other listed
            // index reports Confirm; for example, index 9 sends Confirm, while index 15 reaches
            // default and sends Login.
            case 0:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            case 1:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            case 2:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            // Index 3 is one of the listed cases that reports Login instead of Confirm.
            case 3:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(loginResult);
                dialog.dismiss();
                return;
            case 4:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            case 5:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            case 6:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            case 7:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            case 8:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            case 9:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            case 10:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            case 11:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(loginResult);
                dialog.dismiss();
                return;
            case 12:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            case 13:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(loginResult);
                dialog.dismiss();
                return;
            case 14:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(confirmResult);
                dialog.dismiss();
                return;
            default:
                NullChecks.checkNotNull(params, "$params");
                params.callback.invoke(loginResult);
                dialog.dismiss();
                return;
        }
    }
}
