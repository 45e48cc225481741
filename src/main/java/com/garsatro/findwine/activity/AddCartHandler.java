/*
 * Turns the result codes that AddToCartTask sends into feedback on the detail screen. Each handled
 * code closes the loading indicator and then shows a toast. Code 0 means the item was added, -1
 * means the server refused it, and -2 means the request threw. Any other code is ignored.
 */
package com.garsatro.findwine.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.utils.UiHelper;

/**
 * 商品详情：加入购物车结果处理
 */
@SuppressLint("HandlerLeak")
class AddCartHandler extends Handler {

	final WineGoodDetailsActivity detailsActivity;

	AddCartHandler(WineGoodDetailsActivity wineGoodDetailsActivity) {
		detailsActivity = wineGoodDetailsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:		//加入购物车成功
			UiHelper.dismissLoading();
			UiHelper.showToast(detailsActivity.activity, "添加到购物车成功");
			break;
		case -1:	//加入购物车失败
			UiHelper.dismissLoading();
			// For code -1, AddToCartTask puts the server's error string into msg.obj.
			UiHelper.showToast(detailsActivity.activity, msg.obj.toString());
			break;
		case -2:	//出现异常
			UiHelper.dismissLoading();
			UiHelper.showToast(detailsActivity.activity, "添加到购物车失败");
			break;
		}

	}
}
