/*
 * Turns a pull-down on the cart list into a call to refreshCartList, the same reload that a
 * successful cart save triggers in CartHandler.
 */
package com.garsatro.findwine.fragments;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//下拉进行刷新
class ShopCarRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ListView> {
    final ShopCarFragment shopCarFragment;

    ShopCarRefreshListener(ShopCarFragment shopCarFragment) {
        this.shopCarFragment = shopCarFragment;
    }

    @Override
    public void onRefresh(
            PullToRefreshBase<ListView> refreshView) {
        shopCarFragment.refreshCartList();
    }
}
