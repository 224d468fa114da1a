/*
 * A single callback carrying the picked category's id.
 */
package mc.module;

/**
 * Receives the category id picked in the filter dialog.
 */
public interface OnFilterListener {
    void onFilterChanged(int category);
}
