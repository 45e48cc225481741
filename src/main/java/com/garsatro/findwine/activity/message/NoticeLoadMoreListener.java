/*
 * On a load-more event, this pre-increments the notice page counter and loads that page, so a
 * counter of 1 requests page 2.
 */
package com.garsatro.findwine.activity.message;

import com.garsatro.findwine.utils.LoadMoreHelper;

class NoticeLoadMoreListener implements LoadMoreHelper.OnLoadMoreListener {
	
	final NoticeActivity activity;

	NoticeLoadMoreListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadPage(++activity.pageIndex);
	}

}
