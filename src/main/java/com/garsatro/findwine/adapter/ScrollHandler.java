/*
 * A Handler, built with no arguments, that runs the banner's scroll task on the looper of the
 * thread that creates the scroller.
 */
package com.garsatro.findwine.adapter;

import android.os.Handler;

class ScrollHandler extends Handler {
    final BannerAutoScroller owner;

    ScrollHandler(BannerAutoScroller owner) {
        this.owner = owner;
    }
}
