/*
 * Posted by AllGoodsHandler one second after a -1 message; it shows the owner activity's footer
 * loader again.
 */
package com.garsatro.findwine.activity;

class DelayedRefreshRunnable implements Runnable {
    final AllGoodsHandler handler;

    DelayedRefreshRunnable(AllGoodsHandler owner) {
        handler = owner;
    }

    @Override
    public void run() {
        handler.activity.footerLoader.show();
    }
}
