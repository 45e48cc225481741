/*
 * One option in the delivery-type dialog: a tap closes the dialog and then reports this option's
 * fixed type code through the callback.
 */
package com.garsatro.findwine.activity;

import android.app.Dialog;
import android.view.View;

import com.garsatro.findwine.utils.ResultCallback;

/** 配送方式选择框中一项的点击监听器 */
class ShipTypeChoiceListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final ResultCallback callback;

	/** 0 快递, 1 自提, 2 站点自提 */
	private final int type;

	ShipTypeChoiceListener(Dialog dialog, ResultCallback callback, int type)
	{
		this.dialog = dialog;
		this.callback = callback;
		this.type = type;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		callback.onSelected(type);
	}
}
