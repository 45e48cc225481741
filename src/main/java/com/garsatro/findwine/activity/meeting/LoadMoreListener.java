/*
 * On a load-more event from LoadMoreHelper, this pre-increments the activity's page counter and
 * loads that page, so a counter of 1 requests page 2.
 */
package com.garsatro.findwine.activity.meeting;

import com.garsatro.findwine.utils.LoadMoreHelper;

class LoadMoreListener implements LoadMoreHelper.OnLoadMoreListener {
	
	final ZhanhuiListActivity activity;

	LoadMoreListener(ZhanhuiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadParties(++activity.page);
	}

}
