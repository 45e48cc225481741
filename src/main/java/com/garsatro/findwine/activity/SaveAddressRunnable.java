/*
 * Sends the address form to the server and passes the raw reply to the owner's handler. Request
 * codes 2 and 3 call the edit endpoint, and any other code calls the add endpoint. Name, phone and
 * detail text are trimmed. Region names and IDs, the user ID and the address type are sent as the
 * owner holds them.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

class SaveAddressRunnable implements Runnable {
    final AddAddressActivity activity;

    SaveAddressRunnable(AddAddressActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            // Edits also send the existing address's ID; adds send no ID.
            if (activity.requestCode == 3 || activity.requestCode == 2) {
                NetAide.apiPath = "/UserAddress/Edit";
                params.put("ID", "" + activity.addressId);
                UiHelper.log("jiekou 编辑");
            } else {
                UiHelper.log("jiekou 添加");
                NetAide.apiPath = "/UserAddress/Add";
            }
            params.put("Consignee", activity.nameEdit.getText().toString().trim());
            params.put("Phone", activity.phoneEdit.getText().toString().trim());
            params.put("DetailAddr", activity.addressDetail.getText().toString().trim());
            params.put("Province", activity.provinceName);
            params.put("City", activity.cityName);
            params.put("District", activity.districtName);
            params.put("UserID", "" + UserPrefs.getUid());
            params.put("ProvinceID", "" + activity.provinceId);
            params.put("CityID", "" + activity.cityId);
            params.put("DistrictID", "" + activity.districtId);
            params.put("Type", "" + activity.addressType);
            String jsonText = NetAide.postParams(params);
            // A reply is delivered as what 0, wrapped in ApiResponse. Any exception thrown in this
            // block sends -1 instead.
            activity.handler.obtainMessage(0, new ApiResponse(jsonText)).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(-1);
        }
    }
}
