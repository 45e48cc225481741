/*
 * Applies notice list results. Message 1 replaces the adapter with the first page, 2 appends a
 * later page, and -1 steps the page counter back and hides the footer. A page of fewer than 5
 * notices hides the footer.
 */
package com.garsatro.findwine.activity.message;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.adapter.NoticeAdapter;
import com.garsatro.findwine.utils.UiHelper;

class NoticeHandler extends Handler {
	
	final NoticeActivity activity;

	NoticeHandler(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			UiHelper.dismissLoading();
			activity.adapter = new NoticeAdapter(activity.activity,
					activity.notices);
			activity.innerListView.setAdapter(activity.adapter);
			activity.loadMoreHelper.setAdapter(activity.adapter);
			activity.loadMoreHelper.showFooter();
			activity.listView.onRefreshComplete();
			// For example, a first page of 4 notices shows the footer and then hides it at once.
			if (activity.notices.size() < 5) {
				activity.loadMoreHelper.hideFooter();
			}
			break;
		case 2:
			UiHelper.dismissLoading();
			// If message 1 never arrived there is no adapter yet, and the appended page is
			// dropped.
			if (activity.adapter != null) {
				activity.adapter.addNotices(activity.notices);
			}
			activity.loadMoreHelper.finishLoading();
			if (activity.notices.size() < 5) {
				activity.loadMoreHelper.hideFooter();
			}
			break;
		case -1:
			UiHelper.dismissLoading();
			// A failed load-more steps back, so the retry asks for the same page again.
			if (activity.pageIndex > 1) {
				activity.pageIndex--;
			}
			activity.listView.onRefreshComplete();
			activity.loadMoreHelper.finishLoading();
			activity.loadMoreHelper.hideFooter();
			// The footer comes back after one second through NoticeListRefreshTask.
			postDelayed(new NoticeListRefreshTask(this), 1000);
			break;
		default:
			break;
		}
	}
	
}
