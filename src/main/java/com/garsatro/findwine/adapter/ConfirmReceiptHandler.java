/*
 * Receives the outcome of the confirm-receipt request on the thread whose looper it was built on.
 * Message 1 carries the parsed response; on success each order whose id equals pendingOrderId is
 * marked received and the list redraws, which hides its confirm button. Message -2 means the
 * request threw.
 */
package com.garsatro.findwine.adapter;

import static com.garsatro.findwine.utils.UiHelper.dismissLoading;
import static com.garsatro.findwine.utils.UiHelper.showToast;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.utils.ApiResponse;

class ConfirmReceiptHandler extends Handler{
	final OrderListAdapter2 adapter;
	
	ConfirmReceiptHandler(final OrderListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 成功
		case 1:
			dismissLoading();
			ApiResponse res = (ApiResponse) msg.obj;
			if (res.isSuccess()) {
				for(int i=0;i<adapter.orders.size();i++){
					if(adapter.orders.get(i).getId()==adapter.pendingOrderId){
						adapter.orders.get(i).setStatus(OrderAdapter2.STATUS_RECEIVED);
					}
				}
				adapter.notifyDataSetChanged();
			} else {
				showToast(adapter.activity, res.getErrStr());
			}
			break;
		case -2:
			dismissLoading();
			showToast(adapter.activity, "确认收货失败");
			break;
		default:
			break;
		}
		
	}
}
