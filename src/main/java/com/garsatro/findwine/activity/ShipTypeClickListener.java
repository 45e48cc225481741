/*
 * Builds a fresh bottom dialog from layout_getshiptype_dialog on each tap and wires its three
 * options to ShipTypeChoiceListener with one shared callback.
 */
package com.garsatro.findwine.activity;

import android.app.Dialog;
import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.utils.ResultCallback;
import com.garsatro.findwine.utils.UiHelper;

/** “配送方式”点击监听器：从底部弹出选择框 */
class ShipTypeClickListener implements View.OnClickListener
{
	/** 外部类引用 */
	final CheckOrderActivity activity;

	/** 接收所选配送方式 */
	private final ResultCallback callback;

	ShipTypeClickListener(CheckOrderActivity activity, ResultCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onClick(View v)
	{
		// A new dialog on each click means no option state carries over from a previous choice.
		Dialog dialog = UiHelper.createBottomDialog(activity, R.layout.layout_getshiptype_dialog);
		// 0 快递, 1 自提, 2 站点自提
		dialog.findViewById(R.id.kuaidi).setOnClickListener(new ShipTypeChoiceListener(dialog, callback, 0));
		dialog.findViewById(R.id.ziti).setOnClickListener(new ShipTypeChoiceListener(dialog, callback, 1));
		dialog.findViewById(R.id.zandianziti).setOnClickListener(new ShipTypeChoiceListener(dialog, callback, 2));
		// Shown only after all three listeners are set.
		dialog.show();
	}
}
