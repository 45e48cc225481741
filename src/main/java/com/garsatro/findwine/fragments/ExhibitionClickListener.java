/*
 * Opens the exhibition list screen when tapped and then broadcasts the messageorder.gone action;
 * it needs no login.
 */
package com.garsatro.findwine.fragments;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.meeting.ZhanhuiListActivity;
import com.garsatro.findwine.utils.UiHelper;

/**
 * 展会
 */
class ExhibitionClickListener implements  View.OnClickListener {
    final ShouyeFragment shouyeFragment;

    ExhibitionClickListener(ShouyeFragment shouyeFragment) {
        this.shouyeFragment = shouyeFragment;
    }

    @Override
    public void onClick(View v) {
        UiHelper.openActivity(shouyeFragment.activity,
                ZhanhuiListActivity.class);
        // The broadcast is sent after the activity is started, the same order the goods and help
        // buttons use.
        shouyeFragment.activity.sendBroadcast(new Intent("com.garsatro.findwine.main.messageorder.gone"));
    }
}
