package com.garsatro.findwine.fragments;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

/**
 * Posts the edited cart JSON for the current user and hands the response to dataHandler as what 3.
 * On an exception what 3 carries a failed response.
 */
class CartSubmitTask implements Runnable {
    final ShopCarFragment shopCarFragment;
    private final String detailString;

    CartSubmitTask(ShopCarFragment shopCarFragment, String detailString) {
        this.shopCarFragment = shopCarFragment;
        this.detailString = detailString;
    }

    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            NetAide.apiPath = "/cart/Submit";
            // The user id is sent as a string.
            params.put("UserID", UserPrefs.getUid() + "");
            params.put("DetailString", detailString);
            String res = NetAide.postParams(params);
            shopCarFragment.dataHandler.obtainMessage(3, new ApiResponse(res)).sendToTarget();
        } catch (Exception e) {
            shopCarFragment.dataHandler.obtainMessage(3, new ApiResponse()).sendToTarget();
            e.printStackTrace();
        }
    }
}
