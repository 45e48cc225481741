/*
 * Drives LoadMoreHelper. onScroll records where the visible data rows end and whether the first
 * row is visible. onScrollStateChanged uses that record to start one load when scrolling stops at
 * the end. Both callbacks are then forwarded to any listener the helper holds.
 */
package com.garsatro.findwine.utils;

import android.widget.AbsListView;

/**
 * 监听自定义的loadmoreHelper
 *
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	/**
	 * Position just past the last visible data row, with header and footer views excluded.
	 */
	private int lastVisibleItem;
	final LoadMoreHelper helper;

	LoadMoreScrollListener(LoadMoreHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// A load starts only if the footer is shown, no load is running, the list is idle, and the
		// end of the data is visible.
		if (helper.footerShown && !helper.loading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& helper.adapter != null
				&& lastVisibleItem == helper.adapter.getCount()) {
			// loading is set even with no listener, so finishLoading is still needed to re-arm.
			helper.loading = true;
			if (helper.loadMoreListener != null) {
				helper.loadMoreListener.onLoadMore();
			}
		}
		if(helper.scrollListener != null){
			helper.scrollListener.onScrollStateChanged(view, scrollState);
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: with 1 header, 20 rows and the footer, first 12 and 10 visible gives 12+10-1-1
		// = 20, which equals getCount.
		lastVisibleItem = firstVisibleItem + visibleItemCount
				- helper.listView.getHeaderViewsCount()
				- helper.listView.getFooterViewsCount();
	
		helper.atTop = (firstVisibleItem==0);
		if(helper.scrollListener != null){
			helper.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			
		}

		
	}
}
