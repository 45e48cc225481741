/*
 * Shows the order screen's empty layout whenever a broadcast it is registered for arrives. Hiding
 * it again is left to OrderListHandler, which does so when a first page has orders.
 */
package com.garsatro.findwine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/** 空视图显示广播接收器 */
class EmptyViewReceiver extends BroadcastReceiver
{
	/** 外部类引用 */
	final MyOrderActivity orderActivity;

	EmptyViewReceiver(MyOrderActivity orderActivity)
	{
		this.orderActivity = orderActivity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		orderActivity.emptyLayout.setVisibility(View.VISIBLE);
	}
}
