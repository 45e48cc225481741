/*
 * Fetches one page of parties on a background thread and stores the parsed list in the activity's
 * shared parties field. It then tells the list handler what kind of result arrived. Any exception,
 * including a parse failure, sends -1 instead.
 */
package com.garsatro.findwine.activity.meeting;

import android.os.Message;

import com.garsatro.findwine.bean.PartyBean;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;

class LoadPartyListTask implements Runnable {
	
	final ZhanhuiListActivity activity;
	private final int pageIndex;

	LoadPartyListTask(ZhanhuiListActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/Party/ShowList/";
			params.put("PageIndex", pageIndex + "");
			String json = NetAide.postParams(params);
			// This field is set before the message is sent, because the handler reads it when it
			// handles that message.
			activity.parties = JsonMapper.fromJsonString(
					PartyBean.class, json);
			Message msg;
			// Page 1 makes the handler build a new adapter (message 1), and any later page is
			// appended to the existing adapter (message 2).
			if (pageIndex == 1) {// 第一页回来
				msg = activity.handler.obtainMessage(1);
			} else {
				msg = activity.handler.obtainMessage(2);
			}
			msg.sendToTarget();
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}

}
