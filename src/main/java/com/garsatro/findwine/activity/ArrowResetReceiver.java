/*
 * On any broadcast it is registered for, collapses the main screen's drop-down layout. Only if
 * that layout was showing does it rotate the more-arrow back.
 */
package com.garsatro.findwine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/** 收起下拉布局并重置箭头的广播接收器 */
class ArrowResetReceiver extends BroadcastReceiver
{
	/** 外部类引用 */
	final MainActivity mainActivity;

	ArrowResetReceiver(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// 箭头方向重置
		if (mainActivity.messageOrderLayout.getVisibility() == View.VISIBLE)
		{
			mainActivity.rotateView(mainActivity.moreIcon, 360.0F);
		}
		mainActivity.messageOrderLayout.setVisibility(View.GONE);
	}
}
