/*
 * Runs on a background thread and posts the confirm-receipt request with empty parameters. It
 * sends message 1 with the parsed response to the handler, or an empty message -2 if anything
 * throws.
 */
package com.garsatro.findwine.adapter;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

class ConfirmReceiptTask implements Runnable{
	final ConfirmReceiptCallback callback;
	private final Handler handler;
	

	ConfirmReceiptTask(final ConfirmReceiptCallback callback, Handler handler) {
		this.callback = callback;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			// The id is read when the task runs, so it is the order whose dialog was opened last.
			NetAide.apiPath = "/order/Confirm/" + callback.adapter.pendingOrderId;
			ApiResponse res = new ApiResponse(NetAide.postParams(params));
			Message msg = handler.obtainMessage(1, res);
			msg.sendToTarget();
		} catch (Exception e) {
			handler.sendEmptyMessage(-2);
			e.printStackTrace();
		}
	}
	
}
