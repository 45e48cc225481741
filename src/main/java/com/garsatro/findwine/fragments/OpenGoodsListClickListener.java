/*
 * Opens AllGoodsWineListActivity from the cart with no extras, unlike SampleGoodsClickListener,
 * which passes isSample; nothing is broadcast.
 */
package com.garsatro.findwine.fragments;

import android.view.View;

import com.garsatro.findwine.activity.AllGoodsWineListActivity;
import com.garsatro.findwine.utils.UiHelper;

class OpenGoodsListClickListener implements  View.OnClickListener {
    final ShopCarFragment shopCarFragment;

    OpenGoodsListClickListener(ShopCarFragment shopCarFragment) {
        this.shopCarFragment = shopCarFragment;
    }

    @Override
    public void onClick(final View v) {
        UiHelper.openActivity(shopCarFragment.activity, AllGoodsWineListActivity.class);
    }
}
