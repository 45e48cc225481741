package com.garsatro.findwine.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsatro.findwine.bean.NoticeBean;

/**
 * Marks the matching notice as seen when a detail screen reports it read. Every row the list shows
 * is searched, not only the last page loaded; an unknown id changes nothing.
 */
class NoticeReadReceiver extends BroadcastReceiver {
	
	final NoticeActivity activity;

	NoticeReadReceiver(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int noticeId = intent.getIntExtra("id", 0);
		if (activity.adapter != null) {
			for (int i = 0; i < activity.adapter.getCount(); i++) {
				if (((NoticeBean) activity.adapter.getItem(i)).getId() == noticeId) {
					((NoticeBean) activity.adapter.getItem(i)).setIsSee("true");
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
}
