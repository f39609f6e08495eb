/*
 * The two outcomes a membership dialog button can report.
 */
package membership.dialog;

public enum DialogResult {
    Confirm,
    Login
}
