/*
 * Moves a ViewPager banner forward every five seconds by having a handler repost one
 * ScrollRunnable, which wraps from the last page to the first. Touches on the pager pause and
 * resume the cycle through BannerTouchListener.
 */
package com.garsatro.findwine.adapter;

import android.os.Handler;
import android.support.v4.view.ViewPager;

public class BannerAutoScroller {
    final Handler handler = new ScrollHandler(this);
    final int delayMillis = 5000;
    private Runnable scrollTask = new ScrollRunnable(this);


    ViewPager pager;
    int pageCount;

    public BannerAutoScroller(ViewPager pager, int count) {
        this.pager = pager;
        this.pageCount = count;
        pager.setOnTouchListener(new BannerTouchListener(this));
    }

    public void startAutoScroll() {
        // Clearing any pending post first leaves exactly one scroll task queued, so repeated
        // starts don't make paging faster.
        stopAutoScroll();
        // With zero or one page there is nothing to scroll to, so nothing is posted.
        if (pageCount > 1) {
            handler.postDelayed(scrollTask, delayMillis);
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }
}
