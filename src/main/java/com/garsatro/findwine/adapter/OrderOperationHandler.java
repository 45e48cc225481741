/*
 * Applies the results of the background order tasks to the adapter's list: codes 1 and -2 come
 * from ConfirmReceiptTask2, and 0 and -1 from DeleteOrderTask. Every case first dismisses the
 * loading indicator. On success it finds the order matching the shared confirmingOrderId or
 * cancellingOrderId, changes its status in place and refreshes the list. On failure it shows the
 * server's error text or a fixed toast.
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.UiHelper;

class OrderOperationHandler extends Handler {

    final OrderAdapter2 adapter;

    OrderOperationHandler(OrderAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        ApiResponse response;

        switch (msg.what) {
            case 1:
                UiHelper.dismissLoading();
                response = (ApiResponse) msg.obj;
                if (response.isSuccess()) {
                    // The whole list is scanned with no early exit, so every entry with a matching
                    // id changes status.
                    for(int i=0;i<adapter.orders.size();i++){
                        if(adapter.orders.get(i).getId()==adapter.confirmingOrderId){
                            adapter.orders.get(i).setStatus(OrderAdapter2.STATUS_RECEIVED);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // The server reported an error, so its own message is shown and no status
                    // changes.
                    UiHelper.showToast(adapter.activity, response.getErrStr());
                }
                break;
            case -2:
                UiHelper.dismissLoading();
                UiHelper.showToast(adapter.activity, "确认收货失败");
                break;
            case 0:
                UiHelper.dismissLoading();
                response = (ApiResponse) msg.obj;
                if (response.isSuccess()) {
                    for(int i=0;i<adapter.orders.size();i++){
                        if(adapter.orders.get(i).getId()==adapter.cancellingOrderId){
                            // A cancelled order stays in the list with status 5 rather than being
                            // removed.
                            adapter.orders.get(i).setStatus(5);
                        }
                    }
                    // The loop above never shortens orders, so this fires only when the list held
                    // no orders; the broadcast lets a listener show an empty state.
                    if(adapter.orders.size() ==0){
                        adapter.activity.sendBroadcast(new Intent("com.action.show.empty"));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    UiHelper.showToast(adapter.activity, response.getErrStr());
                }
                break;
            case -1:
                UiHelper.dismissLoading();
                UiHelper.showToast(adapter.activity, "取消订单失败");
                break;
            default:
                break;
        }
    }
}
