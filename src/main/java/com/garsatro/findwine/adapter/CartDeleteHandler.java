/*
 * Applies the result of a cart delete request to the ShopCartAdapter on the handler's thread.
 * Message 0 carries an ApiResponse, and message -1 means the request threw. On success the deleted
 * row is dropped and the list is redrawn, and an emptied cart also sends three broadcasts. On
 * failure a toast shows the server's error or a fixed message.
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.UiHelper;

class CartDeleteHandler extends Handler {
    final ShopCartAdapter adapter;

    CartDeleteHandler(ShopCartAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:
                // The wait dialog was opened before the request started, so each outcome closes
                // it.
                UiHelper.dismissLoading();
                ApiResponse response = (ApiResponse) msg.obj;
                if (response.isSuccess()) {
                    // Removes the row whose ID equals adapter.deletingCartId, which was stored when delete
                    // was tapped.
                    for (int i = 0; i < adapter.items.size(); i++) {
                        if (adapter.items.get(i).getID() == adapter.deletingCartId) {
                            adapter.items.remove(i);
                        }
                    }
                    // The broadcasts go out only once the last row has been removed, each with its
                    // own extras.
                    if (adapter.items.size() == 0) {
                        adapter.activity.sendBroadcast(new Intent("com.car.delete").putExtra("edit", true));
                        adapter.activity.sendBroadcast(new Intent("com.garsatro.findwine.gouwuche.edit").putExtra("edit", false));
                        adapter.activity.sendBroadcast(new Intent("com.garsatro.findwine.main.edit"));
                    }
                    // Without this call the ListView keeps showing the removed row.
                    adapter.notifyDataSetChanged();

                } else {
                    UiHelper.showToast(adapter.activity, response.getErrStr());
                }

                break;

            // This is the empty message sent when the request threw. It is the last case, so
            // falling out of the switch needs no break.
            case -1:
                UiHelper.dismissLoading();
                UiHelper.showToast(adapter.activity, "删除宝贝失败");

        }

    }

}
