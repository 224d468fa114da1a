/*
 * One callback with no arguments; the list decides when to call it.
 */
package mc.module;

/**
 * Called when a list scrolls near its end and the next page should be loaded.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
