/*
 * One callback; the loading flag and the page number arrive together.
 */
package mc.module;

/**
 * Told by a list page when its request starts (true) or ends (false); the int names the page.
 */
public interface OnHttpLoading {
    void onLoadingStateChanged(boolean isLoading, int position);
}
