package com.garsatro.findwine.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsatro.findwine.bean.NoticeBean;
import com.garsatro.findwine.utils.UiHelper;

/**
 * Marks the matching notice as seen when a detail screen reports it read. Only the page currently
 * held is searched; an unknown id changes nothing.
 */
class NoticeReadReceiver extends BroadcastReceiver {
	
	final NoticeActivity activity;

	NoticeReadReceiver(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int noticeId = intent.getIntExtra("id", 0);
		if (!UiHelper.isListEmpty(activity.notices)) {
			for (int i = 0; i < activity.notices.size(); i++) {
				if (((NoticeBean) activity.notices.get(i)).getId() == noticeId) {
					((NoticeBean) activity.notices.get(i)).setIsSee("true");
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
}
