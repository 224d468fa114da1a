/*
 * Loads the next page whenever the last list row becomes visible.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final AbsAdListFragment fragment;

	LoadMoreScrollListener(AbsAdListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (fragment.adapter == null) return;

		// For example, a first visible row of 15 with 6 rows visible reaches a total of 21, so the
		// next page is requested. The trailing inquiry row counts as the last row, and onScroll
		// can fire repeatedly while it stays in view.
		if (totalItemCount > 0
				&& firstVisibleItem + visibleItemCount == totalItemCount
				&& fragment.loader != null) {
			fragment.loader.loadNextPage();
		}
	}
}
