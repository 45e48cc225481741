/*
 * Forwards the list's pull-down refresh to NoticeActivity.refresh, which resets the page counter
 * to 1 and loads the first page.
 */
package com.garsatro.findwine.activity.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NoticeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final NoticeActivity activity;

	NoticeRefreshListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refresh();
	}

}
