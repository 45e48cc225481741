package com.garsatro.findwine.fragments;

import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

//更新购物车
class CartLoadTask implements Runnable {
    private final int page;
    final ShopCarFragment shopCarFragment;

    CartLoadTask(ShopCarFragment shopCarFragment, int page) {
        this.shopCarFragment = shopCarFragment;
        this.page = page;
    }

    /**
     * cartList is replaced before any message is sent. Page 1 sends what 1, which rebuilds the
     * list; other pages send what 2, which only dismisses loading. Any exception sends what -1.
     */
    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            // The user id travels in the path, and the params stay empty.
            NetAide.apiPath = "/cart/GetList/" + UserPrefs.getUid();
            shopCarFragment.cartList = JsonMapper.fromJsonString(CartBean.class, NetAide.postParams(params));
            if (page == 1) {
                shopCarFragment.dataHandler.sendEmptyMessage(1);
            } else {
                shopCarFragment.dataHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            shopCarFragment.dataHandler.sendEmptyMessage(-1);
        }
    }
}
