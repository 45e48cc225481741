/*
 * Fetches one page of notices addressed to the current user on a background thread and stores the
 * parsed list in the activity's notices field. It then signals the handler with 1 for the first
 * page, 2 for any later page, and -1 on any exception.
 */
package com.garsatro.findwine.activity.message;

import com.garsatro.findwine.bean.NoticeBean;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

import org.json.JSONObject;

class LoadNoticeListTask implements Runnable {
	
	final NoticeActivity activity;
	private final int pageIndex;

	LoadNoticeListTask(NoticeActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/Notice/ShowList";
			params.put("PageIndex", pageIndex + "");
			params.put("ToUserID", UserPrefs.getUid() + "");
			String json = NetAide.postParams(params);
			// This field is set before the message is sent, because NoticeHandler reads it when it
			// handles that message.
			activity.notices = JsonMapper.listFromData(NoticeBean.class, new JSONObject(json));
			activity.handler.sendEmptyMessage(pageIndex != 1 ? 2 : 1);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(-1);
		}
	}

}
