/*
 * Turns a pull-down on the home list into a reload of both the goods and the adverts through the
 * fragment; the listener keeps no state of its own.
 */
package com.garsatro.findwine.fragments;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//刷新
class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ShouyeFragment shouyeFragment;

    HomeRefreshListener(ShouyeFragment shouyeFragment) {
        this.shouyeFragment = shouyeFragment;
    }

    @Override
    public void onRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads through refreshFirstPage and then loadAdverts, in that order.
        shouyeFragment.refreshFirstPage();
        shouyeFragment.loadAdverts();
    }
}
