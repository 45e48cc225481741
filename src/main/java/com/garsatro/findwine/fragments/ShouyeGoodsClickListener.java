/*
 * Opens the full goods list from the home screen with no isSample extra, then broadcasts
 * messageorder.gone, the same order the exhibition button uses.
 */
package com.garsatro.findwine.fragments;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.AllGoodsWineListActivity;
import com.garsatro.findwine.utils.UiHelper;

/**
 *选购商品
 */
class ShouyeGoodsClickListener implements  View.OnClickListener {
    final ShouyeFragment shouyeFragment;

    ShouyeGoodsClickListener(ShouyeFragment shouyeFragment) {
        this.shouyeFragment = shouyeFragment;
    }

    @Override
    public void onClick(View v) {
        UiHelper.openActivity(shouyeFragment.activity,
                AllGoodsWineListActivity.class);
        shouyeFragment.activity.sendBroadcast(new Intent("com.garsatro.findwine.main.messageorder.gone"));
    }
}
