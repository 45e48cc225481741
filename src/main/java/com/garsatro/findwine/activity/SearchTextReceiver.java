/*
 * Refreshes the main screen's search hint from the saved default search term on each broadcast. If
 * the saved term is blank it falls back to a fixed label.
 */
package com.garsatro.findwine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

/** 搜索提示词更新广播接收器 */
class SearchTextReceiver extends BroadcastReceiver
{
	/** 外部类引用 */
	final MainActivity mainActivity;

	SearchTextReceiver(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		/** 设置搜索默认提示词 */
		if (!UiHelper.isBlank(UserPrefs.getDefaultSearch()))
		{
			// getDefaultSearch is read a second time here rather than reusing the value just
			// tested.
			mainActivity.defaultTextView.setText(UserPrefs.getDefaultSearch());
		}
		else
		{
			mainActivity.defaultTextView.setText("\u641c\u7d22");
		}
	}
}
