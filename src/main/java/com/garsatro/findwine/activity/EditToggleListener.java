/*
 * Toggles the cart's edit button between its two labels. It then broadcasts EDIT_ACTION with an
 * edit flag saying which mode is now on.
 */
package com.garsatro.findwine.activity;

import android.content.Intent;
import android.view.View;

/** “完成/编辑”按钮点击监听器 */
class EditToggleListener implements View.OnClickListener
{
	/** 外部类引用 */
	final GouwuCarActivity cartActivity;

	EditToggleListener(GouwuCarActivity cartActivity)
	{
		this.cartActivity = cartActivity;
	}

	@Override
	public void onClick(View v)
	{
		boolean edit = false;
		String text = cartActivity.editButton.getText().toString().trim();
		// The trimmed button label is the only state. Any text other than the edit label switches
		// back to the edit label and sends edit=false.
		if ("\u7f16\u8f91".equals(text))
		{
			cartActivity.editButton.setText("\u5b8c\u6210");
			edit = true;
		}
		else
		{
			cartActivity.editButton.setText("\u7f16\u8f91");
		}
		/** 发广播通知“完成”或“编辑”状态已变 */
		cartActivity.sendBroadcast(new Intent(GouwuCarActivity.EDIT_ACTION).putExtra("edit", edit));
	}
}
