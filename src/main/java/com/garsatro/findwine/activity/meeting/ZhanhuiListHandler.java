/*
 * Applies party list results from LoadPartyListTask. Message 1 builds a new adapter from the first
 * page, 2 appends a later page to the existing adapter, and -1 handles a failure. A page with
 * fewer than 5 parties hides the load-more footer.
 */
package com.garsatro.findwine.activity.meeting;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.adapter.PartyListAdapter;
import com.garsatro.findwine.utils.UiHelper;

class ZhanhuiListHandler extends Handler {
	
	final ZhanhuiListActivity activity;

	ZhanhuiListHandler(ZhanhuiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			UiHelper.log("1111111111111");
			UiHelper.dismissLoading();
			activity.adapter = new PartyListAdapter(
					activity.parties, activity.activity);
			activity.listView.setAdapter(activity.adapter);
			activity.loadMoreFooter.setAdapter(activity.adapter);
			activity.loadMoreFooter.showFooter();
			activity.pullListView.onRefreshComplete();
			activity.loadMoreFooter.finishLoading();
			// For example, a first page of 3 parties shows the footer and then hides it at once,
			// while a page of 5 or more leaves it showing.
			if (activity.parties.size() < 5) {
				activity.loadMoreFooter.hideFooter();
			}
			break;
		case 2:
			UiHelper.log("22222222222222");
			UiHelper.dismissLoading();
			// If no adapter exists yet because message 1 never arrived, the appended page is
			// dropped.
			if (activity.adapter != null) {
				activity.adapter.addParties(activity.parties);
			}
			activity.pullListView.onRefreshComplete();
			activity.loadMoreFooter.finishLoading();
			if (activity.parties.size() < 5) {
				activity.loadMoreFooter.hideFooter();
			}
			break;
		case -1:
			UiHelper.log("-1-1-1--1-1-");
			UiHelper.dismissLoading();
			// A failed load-more steps back, so the retry asks for the same page again.
			if (activity.page > 1) {
				activity.page--;
			}
			activity.pullListView.onRefreshComplete();
			activity.loadMoreFooter.finishLoading();
			activity.loadMoreFooter.hideFooter();
			// The footer is hidden now and shown again one second later by ListRefreshTask.
			postDelayed(new ListRefreshTask(this), 1000);
			break;
		default:
			break;
		}
	}
	
}
