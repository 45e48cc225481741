/*
 * Switches the main screen according to the broadcast's code extra. A code of 0, or no extra at
 * all, shows the home page; any other value shows the shopping cart.
 */
package com.garsatro.findwine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 按广播中的 code 切换页面的接收器 */
class ResultCodeReceiver extends BroadcastReceiver
{
	/** 外部类引用 */
	final MainActivity mainActivity;

	ResultCodeReceiver(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		int code = intent.getIntExtra("code", 0);

		if (code == 0)
		{
			mainActivity.showShouye();
		}
		else
		{
			mainActivity.showShopCar();
		}
	}
}
