/*
 * Pauses and resumes the owning BannerAutoScroller as the user touches its pager.
 */
package com.garsatro.findwine.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.garsatro.findwine.utils.UiHelper;

class BannerTouchListener implements View.OnTouchListener {
    final BannerAutoScroller owner;

    BannerTouchListener(BannerAutoScroller owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press or drag pauses auto-scroll. Lifting the finger, or a cancelled touch, restarts
        // the 5-second wait.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                UiHelper.log("down");
                // This also runs on every MOVE event; removing callbacks when none are queued has
                // no effect.
                owner.stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                UiHelper.log("up");
                owner.startAutoScroll();
                break;
        }

        // Returning false leaves the event unconsumed, so the ViewPager still handles the swipe
        // itself.
        return false;
    }
}
