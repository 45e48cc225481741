/*
 * Resets the main screen's edit button text on every broadcast it receives. It does not check the
 * intent's action or extras.
 */
package com.garsatro.findwine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 编辑状态重置广播接收器 */
class EditStateReceiver extends BroadcastReceiver
{
	/** 外部类引用 */
	final MainActivity mainActivity;

	EditStateReceiver(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		/** 按钮文字重置为“编辑” */
		mainActivity.editButton.setText("\u7f16\u8f91");
	}
}
