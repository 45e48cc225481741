/*
 * Opens the goods list for samples: it broadcasts messageorder.gone first and then starts
 * AllGoodsWineListActivity with isSample set to 1.
 */
package com.garsatro.findwine.fragments;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.AllGoodsWineListActivity;

//样品
class SampleGoodsClickListener implements  View.OnClickListener {
    final ShouyeFragment shouyeFragment;

    SampleGoodsClickListener(ShouyeFragment shouyeFragment) {
        this.shouyeFragment = shouyeFragment;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other home buttons, this one sends the broadcast before the activity starts.
        shouyeFragment.activity.sendBroadcast(new Intent("com.garsatro.findwine.main.messageorder.gone"));
        Intent intent = new Intent(shouyeFragment.activity,
                AllGoodsWineListActivity.class);
        intent.putExtra("isSample", 1);
        shouyeFragment.activity.startActivity(intent);
    }
}
