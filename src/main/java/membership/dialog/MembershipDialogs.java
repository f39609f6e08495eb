/*
 * Shows membership and purchase notices as non-cancelable alert dialogs. Each method builds a
 * dialog on the context in its DialogParams, sets one message and adds buttons whose
 * ButtonClickListener index fixes the DialogResult, then shows it. The result reaches the caller
 * only through the callback in those params, not as a return value. Every single-button dialog
 * here uses an index that maps to Confirm.
 */
package membership.dialog;

import alertdialog.DialogBuilder;

import kr.co.sysavan.ssgamelib.R;

/**
 * Abstract and holding only static methods, so callers use it without an instance.
 */
public abstract class MembershipDialogs {
    public static void showSubscribed(DialogParams dialogParams) {
        DialogBuilder builder = new DialogBuilder(dialogParams.context);
        builder.setMessage(R.string.common_subscribed_text);
        // Index 9 is a Confirm case in ButtonClickListener, so the single button reports Confirm
        // and then closes the dialog.
        DialogBuilder withButtons = builder.setNegativeButton(R.string.membership_confirm, new ButtonClickListener(dialogParams, 9));
        // With cancelable off, back presses and outside taps do not close the dialog, which leaves
        // the button as the way to reach the callback.
        withButtons.params.cancelable = false;
        withButtons.show();
    }

    public static void showNotSupportedCountry(DialogParams dialogParams) {
        DialogBuilder builder = new DialogBuilder(dialogParams.context);
        builder.setMessage(R.string.not_supported_country);
        DialogBuilder withButtons = builder.setNegativeButton(R.string.membership_confirm, new ButtonClickListener(dialogParams, 7));
        withButtons.params.cancelable = false;
        withButtons.show();
    }

    public static void showPurchasedOtherPidRequireLogin(DialogParams dialogParams) {
        DialogBuilder builder = new DialogBuilder(dialogParams.context);
        builder.setMessage(R.string.purchased_nc_item_by_other_pid_and_require_login);
        // Index 6 maps to Confirm, and this dialog offers no separate login button.
        DialogBuilder withButtons = builder.setNegativeButton(R.string.membership_confirm, new ButtonClickListener(dialogParams, 6));
        withButtons.params.cancelable = false;
        withButtons.show();
    }

    public static void showReadyForDownUpGrade(DialogParams dialogParams) {
        DialogBuilder builder = new DialogBuilder(dialogParams.context);
        builder.setMessage(R.string.ready_for_down_up_grade);
        DialogBuilder withButtons = builder.setNegativeButton(R.string.membership_confirm, new ButtonClickListener(dialogParams, 0));
        withButtons.params.cancelable = false;
        withButtons.show();
    }

    public static void showScheduledForSale(DialogParams dialogParams) {
        DialogBuilder builder = new DialogBuilder(dialogParams.context);
        builder.setMessage(R.string.scheduled_for_sale);
        DialogBuilder withButtons = builder.setNegativeButton(R.string.membership_confirm, new ButtonClickListener(dialogParams, 8));
        withButtons.params.cancelable = false;
        withButtons.show();
    }

    public static void showSubscribedByOtherPid(DialogParams dialogParams) {
        DialogBuilder builder = new DialogBuilder(dialogParams.context);
        builder.setMessage(R.string.subscribed_subs_by_other_pid);
        DialogBuilder withButtons = builder.setNegativeButton(R.string.membership_confirm, new ButtonClickListener(dialogParams, 1));
        withButtons.params.cancelable = false;
        withButtons.show();
    }

    public static void showSubscribedByOtherPidRequireLogin(DialogParams dialogParams) {
        DialogBuilder builder = new DialogBuilder(dialogParams.context);
        builder.setMessage(R.string.subscribed_subs_by_other_pid_and_require_login);
        // Both listeners share one DialogParams. Cancel uses index 14, a Confirm case, while login
        // uses index 15, which has no case and falls to the default Login branch.
        DialogBuilder withButtons = builder.setNegativeButton(R.string.membership_cancel, new ButtonClickListener(dialogParams, 14)).setPositiveButton(R.string.membership_do_login, new ButtonClickListener(dialogParams, 15));
        withButtons.params.cancelable = false;
        withButtons.show();
    }
}
