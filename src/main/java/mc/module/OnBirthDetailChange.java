/*
 * Both callbacks carry isStart, so one listener can serve both ends of the range.
 */
package mc.module;

/**
 * Receives the year (selected) or month (unselected) picked in BirthDialog's detail mode, with
 * whether it is the start of the range.
 */
public interface OnBirthDetailChange {
    void onBirthDetailSelected(boolean isStart, int year);

    void onBirthDetailUnselected(boolean isStart, int month);
}
