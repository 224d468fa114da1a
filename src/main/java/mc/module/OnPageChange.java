/*
 * A single callback carrying the target page index.
 */
package mc.module;

/**
 * Asks the host screen to switch to the given page.
 */
public interface OnPageChange {
    void onPageChanged(int position);
}
