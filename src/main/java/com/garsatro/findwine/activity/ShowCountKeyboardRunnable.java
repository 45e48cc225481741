/*
 * Runnable holding a WineGoodDetailsActivity; countEdit is read when run, so it must be set by
 * then, and UiHelper.focusAndShowKeyboard does the work.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.UiHelper;

/**
 * When run, gives the quantity field focus and shows the soft keyboard.
 */
class ShowCountKeyboardRunnable implements Runnable {
    final WineGoodDetailsActivity activity;

    ShowCountKeyboardRunnable(WineGoodDetailsActivity wineGoodDetailsActivity) {
        this.activity = wineGoodDetailsActivity;
    }

    @Override
    public void run() {
        UiHelper.focusAndShowKeyboard(this.activity.countEdit);
    }
}
