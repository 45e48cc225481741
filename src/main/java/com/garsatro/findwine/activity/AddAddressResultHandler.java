/*
 * Turns the outcome of an address save into UI on the thread that owns this handler. It expects
 * message what 0 with an ApiResponse in obj, or what -1 for a failed request. On a successful
 * reply it builds the result Intent from the reply's data object and the activity's requestCode,
 * then finishes AddAddressActivity. A refused reply only shows the server's error text.
 */
package com.garsatro.findwine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.bean.AddressVo;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.UiHelper;

import org.json.JSONException;

/**
 * Main-thread side of SaveAddressRunnable. 0 carries the ApiResponse of the add or edit, -1 means
 * the request failed. Both close the wait dialog and enable the save button again. On success the
 * saved address goes back to the address list as "newAddress" and the screen closes.
 */
class AddAddressResultHandler extends Handler {
    final AddAddressActivity activity;

    /**
     * Handler's no-argument constructor is called implicitly, so this must be created on a thread
     * with a Looper, and messages are handled on that thread.
     */
    AddAddressResultHandler(AddAddressActivity owner) {
        activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs before the switch, so every what value, even an unknown one, clears the dialog and
        // re-enables saving.
        UiHelper.dismissLoading();
        activity.enableSaveButton();
        switch (msg.what) {
            case 0:
                ApiResponse response = (ApiResponse) msg.obj;
                if (response.isSuccess()) {
                    boolean isEdit = activity.requestCode == 2 || activity.requestCode == 3;
                    UiHelper.showToast(activity.activity, isEdit ? "修改地址成功!" : "添加地址成功!");
                    Intent data = new Intent();
                    // The extra is null when parseAddress fails, so the receiving screen must
                    // allow a missing address.
                    data.putExtra("newAddress", parseAddress(response));
                    // 启动代码：0、1 添加，2、3 编辑
                    data.putExtra("way", activity.requestCode);
                    data.putExtra("isEdit", isEdit);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                } else {
                    UiHelper.showToast(activity.activity, response.getErrStr());
                }
                return;
            case -1:
                UiHelper.showToast(activity.activity, "保存收货地址失败!");
                return;
            default:
                return;
        }
    }

    /**
     * The saved address from the reply's data object, or null when data is not an object.
     */
    private AddressVo parseAddress(ApiResponse response) {
        try {
            return JsonMapper.fromJsonObject(AddressVo.class,
                    response.getJsonObject().getJSONObject("data"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
