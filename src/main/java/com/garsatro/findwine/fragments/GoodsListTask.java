/*
 * Fetches one page of home goods for the current user, stores the parsed list in goodsList on the
 * home fragment and reports to HomeHandler. A successful response also saves its state into
 * UserPrefs and broadcasts the minefragment action.
 */
package com.garsatro.findwine.fragments;

import android.content.Intent;

import com.garsatro.findwine.bean.Goods;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

//酒品列表
class GoodsListTask implements Runnable {
    private final int page;
    final ShouyeFragment shouyeFragment;

    GoodsListTask(ShouyeFragment shouyeFragment, int page) {
        this.shouyeFragment = shouyeFragment;
        this.page = page;
    }

    @Override
    public void run() {
        // goodsList is replaced before the message either way. Page 1 sends what 1, which
        // rebuilds the list; other pages send what 2, which only dismisses loading. Any
        // exception sends what -1.
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            // The page and the user id are path segments: page 3 for user 42 gives
            // /goodsindex/ShowList/2/3/42.
            NetAide.apiPath = "/goodsindex/ShowList/2/" + page + "/"
                    + UserPrefs.getUid();
            String result = NetAide.postParams(params);
            ApiResponse jr = new ApiResponse(result);
            // State is only saved on success, but the goods are parsed from the same result either
            // way, so a failed response still replaces goodsList with whatever JsonMapper returns.
            if (jr.isSuccess()) {
                UiHelper.log("jr.getState()==" + jr.getState());
                UserPrefs.setState(jr.getState());
                shouyeFragment.activity.sendBroadcast(new Intent("com.garsatro.findwine.minefragment"));
            }
            shouyeFragment.goodsList = JsonMapper.fromJsonString(Goods.class,
                    result);
            if (page == 1) {
                shouyeFragment.handler.sendEmptyMessage(1);
            } else {
                shouyeFragment.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            shouyeFragment.handler.sendEmptyMessage(-1);
        }
    }
}
