/*
 * On click it opens MainActivity from the adapter's context, finishes that context, and marks the
 * first run as done in user preferences.
 */
package com.garsatro.findwine.adapter;

import android.app.Activity;
import android.view.View;

import com.garsatro.findwine.activity.MainActivity;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

class BackClickListener implements View.OnClickListener {
    final LoadingPagerAdapter adapter;

    BackClickListener(LoadingPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        UiHelper.openActivity(adapter.context, MainActivity.class);
        ((Activity)adapter.context).finish();
        UserPrefs.markFirstRunDone();
    }
}
