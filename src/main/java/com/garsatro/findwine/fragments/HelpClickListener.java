/*
 * Puts the help-find-wine screen behind login. A guest is sent to LoginActivity with a toast, and
 * a logged-in user gets HelpYouFindWineActivity.
 */
package com.garsatro.findwine.fragments;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.HelpYouFindWineActivity;
import com.garsatro.findwine.activity.LoginActivity;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

//帮你找酒
class HelpClickListener implements  View.OnClickListener {
    final ShouyeFragment shouyeFragment;

    HelpClickListener(ShouyeFragment shouyeFragment) {
        this.shouyeFragment = shouyeFragment;
    }

    @Override
    public void onClick(View v) {
        if (!UserPrefs.isLoggedIn()) {
            UiHelper.openActivity(shouyeFragment.activity,
                    LoginActivity.class);
            UiHelper.showToast(shouyeFragment.activity, "您还未登录");
        } else {
            UiHelper.openActivity(shouyeFragment.activity,
                    HelpYouFindWineActivity.class);
            // Only the logged-in path broadcasts messageorder.gone; going to login sends nothing.
            shouyeFragment.activity.sendBroadcast(new Intent("com.garsatro.findwine.main.messageorder.gone"));
        }
    }
}
