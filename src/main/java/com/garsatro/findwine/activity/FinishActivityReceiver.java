/*
 * Finishes the held BaseActivity on any broadcast it receives; action and extras are ignored, so
 * the registration filter alone decides what closes it.
 */
package com.garsatro.findwine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 收到结束广播时关闭活动的接收器 */
class FinishActivityReceiver extends BroadcastReceiver
{
	/** 外部类引用 */
	final BaseActivity baseActivity;

	FinishActivityReceiver(BaseActivity baseActivity)
	{
		this.baseActivity = baseActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		baseActivity.finish();
	}
}
