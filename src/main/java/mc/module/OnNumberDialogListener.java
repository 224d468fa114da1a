/*
 * A single callback carrying the picked number.
 */
package mc.module;

/**
 * Receives the number picked in NumberDialog.
 */
public interface OnNumberDialogListener {
    void onNumberSelected(int number);
}
