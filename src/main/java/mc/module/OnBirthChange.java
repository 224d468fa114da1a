/*
 * Two separate callbacks, one per picker column, each carrying the picked value.
 */
package mc.module;

/**
 * Receives the year or month picked in BirthDialog.
 */
public interface OnBirthChange {
    void onYearChanged(int year);

    void onMonthChanged(int month);
}
