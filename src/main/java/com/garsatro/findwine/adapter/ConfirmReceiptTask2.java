/*
 * Runs in the background and posts a receipt confirmation for the order whose id is in the
 * adapter's confirmingOrderId. It returns the outcome through the given Handler: message 1 carries
 * an ApiResponse, and message -2 means anything failed.
 */
package com.garsatro.findwine.adapter;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

class ConfirmReceiptTask2 implements Runnable {

    final OrderActionCallback owner;

    private final Handler handler;

    ConfirmReceiptTask2(OrderActionCallback owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            // The id is read when the task runs, not when the dialog opened; for example, id 42
            // gives /order/Confirm/42.
            NetAide.apiPath = "/order/Confirm/" + owner.adapter.confirmingOrderId;
            String responseData = NetAide.postParams(params);

            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = new ApiResponse(responseData);
            msg.sendToTarget();
        } catch (Exception e) {
            // Any exception, from the network or from building the ApiResponse, becomes message
            // -2, so the UI side can still dismiss its loading indicator.
            handler.sendEmptyMessage(-2);
            e.printStackTrace();
        }
    }
}
