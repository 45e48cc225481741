/*
 * Click listener made with an ImagesViewerPagerAdapter; it reads the adapter's context at click
 * time, so the current value of that field is what gets finished.
 */
package com.garsatro.findwine.adapter;

import android.app.Activity;
import android.view.View;

/**
 * Closes the image viewer that hosts the pager; the host must be an Activity for this cast to
 * succeed.
 */
class CloseClickListener implements View.OnClickListener {
    final ImagesViewerPagerAdapter adapter;

    CloseClickListener(ImagesViewerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ((Activity) adapter.context).finish();
    }
}
