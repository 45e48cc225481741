/*
 * Runs in the background and posts a cancellation for the order whose id is in the adapter's
 * cancellingOrderId. Through the given Handler it sends message 0 with an ApiResponse on
 * completion, or message -1 if anything throws.
 */
package com.garsatro.findwine.adapter;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

class DeleteOrderTask implements Runnable {

    final OrderActionCallback owner;

    private final Handler handler;

    DeleteOrderTask(OrderActionCallback owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            // The id is taken at run time from the shared field; for example, id 7 gives
            // /order/Cancel/7.
            NetAide.apiPath = "/order/Cancel/" + owner.adapter.cancellingOrderId;
            String responseData = NetAide.postParams(params);

            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = new ApiResponse(responseData);
            msg.sendToTarget();

        } catch (Exception e) {
            // Every failure maps to -1, so the receiving side always gets a message to dismiss its
            // loading indicator.
            handler.sendEmptyMessage(-1);
            e.printStackTrace();
        }
    }
}
