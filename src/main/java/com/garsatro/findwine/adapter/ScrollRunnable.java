/*
 * Moves the banner one page forward with animation, wrapping from the last page to page 0, then
 * reposts itself after delayMillis to keep the cycle going.
 */
package com.garsatro.findwine.adapter;

class ScrollRunnable implements Runnable {
    final BannerAutoScroller owner;

    ScrollRunnable(BannerAutoScroller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            int last = owner.pageCount - 1;
            if (owner.pager.getCurrentItem() == last) {
                owner.pager.setCurrentItem(0, true);
            } else {
                owner.pager.setCurrentItem((owner.pager.getCurrentItem() + 1), true);
            }
            // Reposting here is what makes scrolling repeat until stopAutoScroll removes it. For
            // example, 3 pages cycle 0→1→2→0. An exception before this line ends the cycle until
            // startAutoScroll runs again.
            owner.handler.postDelayed(this, owner.delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
