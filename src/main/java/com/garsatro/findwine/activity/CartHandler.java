/*
 * Applies results posted to it to GouwuCarActivity. It switches between the empty view and the
 * content, builds a new ShopCartAdapter over the activity's cartList, and ends the
 * pull-to-refresh.
 */
package com.garsatro.findwine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garsatro.findwine.adapter.ShopCartAdapter;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.UiHelper;

class CartHandler extends Handler {
	final GouwuCarActivity activity;

	CartHandler(GouwuCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Code 3 comes from SubmitCartTask, and success calls loadCart. Code 1 shows the loaded
		// rows (or the empty view) and ends the refresh. Code -1 shows the empty view.
		switch (msg.what) {
		// Code 2 only closes the loading dialog.
		case 2:
			UiHelper.dismissLoading();
			break;
		case 1:
			if (activity.cartList.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.contentView.setVisibility(View.GONE);
				activity.bottomLayout.setVisibility(View.GONE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.contentView.setVisibility(View.VISIBLE);
				activity.checkoutButton.setVisibility(View.VISIBLE);
				// 此页没有Fragment,数量编辑由本活动接收结果
				activity.cartAdapter = new ShopCartAdapter(activity.cartList, null, activity, activity.editing);
				activity.listView.setAdapter(activity.cartAdapter);
				activity.bottomLayout.setVisibility(View.VISIBLE);
				// 新列表未勾选,重算合计与结算数
				activity.sendBroadcast(new Intent(GouwuCarActivity.CAR_COUNT_ACTION));
			}
			// This runs on both branches, so the refresh indicator stops whether or not the cart
			// has rows.
			activity.refreshListView.onRefreshComplete();
			break;
		case -1:
			// Unlike code 1 with an empty list, this case does not change the bottom bar's
			// visibility.
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.contentView.setVisibility(View.GONE);
			activity.refreshListView.onRefreshComplete();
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
