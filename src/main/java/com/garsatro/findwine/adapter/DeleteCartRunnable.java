/*
 * Runs on a background thread and posts the cart delete request for the ID held on the adapter. It
 * hands the outcome to the handler as message 0 with an ApiResponse, or as an empty message -1 if
 * anything throws.
 */
package com.garsatro.findwine.adapter;

import android.os.Handler;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

class DeleteCartRunnable implements Runnable {
    final DeleteConfirmListener listener;
    private final Handler handler;

    DeleteCartRunnable(DeleteConfirmListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            // apiPath is static, so it is set right before each post. The cart ID comes from
            // adapter.deletingCartId.
            NetAide.apiPath = "/cart/Delete/" + listener.adapter.deletingCartId;
            // Sending through the handler moves the response onto that handler's thread, where the
            // adapter and views are changed.
            handler.obtainMessage(0, new ApiResponse(NetAide.postParams(params))).sendToTarget();
        } catch (Exception e) {
            // Any exception ends up here, including one thrown while building the ApiResponse, so
            // the receiver still gets an answer.
            handler.sendEmptyMessage(-1);
            e.printStackTrace();
        }

    }

}
