/*
 * Forwards the pull-to-refresh callback from the party list to the activity's refresh method. The
 * refreshView argument is not used.
 */
package com.garsatro.findwine.activity.meeting;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final ZhanhuiListActivity activity;

	PullRefreshListener(ZhanhuiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refresh();
	}

}
