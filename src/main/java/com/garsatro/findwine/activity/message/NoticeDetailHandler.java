/*
 * Shows a loaded notice's content and broadcasts its id so the notice list can mark it as read.
 * Message 0 carries the response, and -1 means the request failed.
 */
package com.garsatro.findwine.activity.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.bean.NoticeBean;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.UiHelper;

import org.json.JSONException;

class NoticeDetailHandler extends Handler {
	
	final NoticeDetailsActivity activity;

	NoticeDetailHandler(NoticeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			UiHelper.dismissLoading();
			ApiResponse response = (ApiResponse) msg.obj;
			// A response that is not a success, or that fails to parse, is dropped without a
			// toast; only -1 shows one.
			if (response.isSuccess()) {
				try {
					NoticeBean bean = JsonMapper.fromJsonObject(NoticeBean.class, response.getJsonObject().getJSONObject("data"));
					if (bean != null) {
						activity.contentView.setText(bean.getContent());
						// 通知列表将该消息标记为已读
						activity.sendBroadcast(new Intent(NoticeActivity.ACTION_NOTICE_READ).putExtra("id", activity.noticeId));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case -1:
			UiHelper.dismissLoading();
			UiHelper.showToast(activity.activity, "请求失败");
			break;
		default:
			break;
		}
	}
	
}
