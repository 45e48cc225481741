/*
 * Handles a tap on an order's confirm-receipt button. It stores the order id in the adapter's
 * pendingOrderId and opens a tip dialog, and the dialog's callback starts the request that reads
 * that id.
 */
package com.garsatro.findwine.adapter;

import android.view.View;

import com.garsatro.findwine.bean.OrderVo;
import com.garsatro.findwine.utils.ActionCallback;
import com.garsatro.findwine.utils.TipDialog;

class ConfirmReceiptClickListener implements View.OnClickListener{
	final OrderListAdapter2 adapter;
	private final OrderVo order;
	private final ActionCallback callback;
	

	ConfirmReceiptClickListener(final OrderListAdapter2 adapter, OrderVo order, ActionCallback callback) {
		this.adapter = adapter;
		this.order = order;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		adapter.pendingOrderId = order.getId();
		new TipDialog(callback).show(
				adapter.activity, "收货提示", "您确定已经收到酒了吗？");
	}
}
