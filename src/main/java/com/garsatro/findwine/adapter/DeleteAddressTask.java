package com.garsatro.findwine.adapter;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

class DeleteAddressTask implements Runnable {
	final DeleteAddressCallback callback;
	private final Handler handler;
	

	DeleteAddressTask(final DeleteAddressCallback callback, Handler handler) {
		this.callback = callback;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			// The path ends in adapter.deletingAddressId, which the delete click set to the address id. The
			// reply goes out as message 0, and any exception as -1.
			NetAide.apiPath = "/UserAddress/Delete/" + callback.adapter.deletingAddressId;
			ApiResponse res = new ApiResponse(NetAide.postParams(params));
			Message msg = handler.obtainMessage(0, res);
			msg.sendToTarget();
		} catch (Exception e) {
			handler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}
}
