/*
 * Answers the confirm-receipt dialog. On confirm, if the network is available, it shows a wait
 * indicator and runs ConfirmReceiptTask in the background with the handler that will report the
 * result. With no network it does nothing, and it ignores action and cancel.
 */
package com.garsatro.findwine.adapter;

import static com.garsatro.findwine.utils.UiHelper.showPleaseWait;

import android.os.Handler;

import com.garsatro.findwine.utils.ActionCallback;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;

class ConfirmReceiptCallback implements ActionCallback{
	final OrderListAdapter2 adapter;
	private final Handler handler;
	

	ConfirmReceiptCallback(final OrderListAdapter2 adapter, Handler handler) {
		this.adapter = adapter;
		this.handler = handler;
	}

	@Override
	public void onConfirm() {
		if (NetAide.isNetworkAvailable(adapter.activity)) {
			showPleaseWait(adapter.activity);
			BackgroundExecutor
					.execute(new ConfirmReceiptTask(this, handler));
		}
	}

	@Override
	public void onAction(String type) {
		
	}

	@Override
	public void onCancel(String type) {
		
	}
	
}
