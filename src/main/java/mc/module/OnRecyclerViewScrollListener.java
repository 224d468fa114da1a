/*
 * Implementers write only onScrollDown and onScrollUp. The defaults onHide and onShow forward to
 * them, so lists using either name reach the same code.
 */
package mc.module;

/**
 * Told by a list screen when its list scrolls down (hide the bottom menu) or up (show it).
 * Some lists call the same two events onHide and onShow.
 */
public interface OnRecyclerViewScrollListener {
    void onScrollDown();

    void onScrollUp();

    default void onHide() {
        onScrollDown();
    }

    default void onShow() {
        onScrollUp();
    }
}
