package com.garsatro.findwine.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.UiHelper;

class CartHandler extends Handler {
	final GouwuCarActivity activity;

	CartHandler(GouwuCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Code 3 comes from SubmitCartTask, and success calls loadCart. Code 1 calls m() on
		// refreshListView. Code -1 shows the empty view.
		switch (msg.what) {
		case 2:
			UiHelper.dismissLoading();
			break;
		case 1:
			activity.refreshListView.m();
			break;
		case -1:
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.contentView.setVisibility(View.GONE);
			break;
		case 3:// 保存加了事件的当前界面的购物车的购物信息
			ApiResponse responses = (ApiResponse) msg.obj;
			if (responses.isSuccess()) {
				activity.loadCart();
			} else {
				UiHelper.showToast(activity.activity, "保存失败");
			}
			break;
		default:
			break;
		}
	}
}
