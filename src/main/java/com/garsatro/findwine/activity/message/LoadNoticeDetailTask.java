/*
 * Fetches one notice on a background thread, with the activity's noticeId placed in the path. The
 * raw response goes to the detail handler as message 0, and any exception sends -1.
 */
package com.garsatro.findwine.activity.message;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

class LoadNoticeDetailTask implements Runnable {
	
	final NoticeDetailsActivity activity;

	LoadNoticeDetailTask(NoticeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/Notice/get/" + activity.noticeId;
			String json = NetAide.postParams(params);
			activity.handler.obtainMessage(0, new ApiResponse(json)).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(-1);
		}
	}

}
