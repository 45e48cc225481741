/*
 * Handles the reply to an address deletion on the Handler's thread. Every message first dismisses
 * the loading indicator. For what 0, success removes the address through the adapter and shows a
 * toast, and failure shows the response's error text. For what -1 it shows a failure toast.
 */
package com.garsatro.findwine.adapter;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.bean.AddressVo;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.UiHelper;

class AddressDeleteHandler extends Handler {
    final AddressAdapter adapter;
    private final AddressVo address;

    AddressDeleteHandler(AddressAdapter adapter, AddressVo address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void handleMessage(Message msg) {
        UiHelper.dismissLoading();
        switch (msg.what) {
            case 0:
                // On what 0, obj must be an ApiResponse: another type throws ClassCastException,
                // and null throws at isSuccess.
                ApiResponse apiResp = (ApiResponse) msg.obj;
                if (apiResp.isSuccess()) {
                    adapter.removeAddress(address);
                    UiHelper.showToast(adapter.activity, "删除地址成功!");
                } else {
                    UiHelper.showToast(adapter.activity, apiResp.getErrStr());
                }
                break;
            case -1:
                UiHelper.showToast(adapter.activity, "删除收货地址失败!");
                break;
            default:
                break;
        }
    }
}
