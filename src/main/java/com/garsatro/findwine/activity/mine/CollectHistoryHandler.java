/*
 * Applies FavoriteLoader results to the favorites screen on the main thread. Code 1 carries page 1
 * and replaces the grid's adapter. Code 2 carries a later page and appends it. Code -1 marks a
 * failed load or a missing network.
 */
package com.garsatro.findwine.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.adapter.FavoriteAdapter;
import com.garsatro.findwine.bean.FavoriteBean;
import com.garsatro.findwine.utils.UiHelper;

import java.util.List;

class CollectHistoryHandler extends Handler {

    final CollectHistoryActivity activity;

    CollectHistoryHandler(CollectHistoryActivity context) {
        activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                UiHelper.dismissLoading();
                // A failed pull-up steps back, so the next pull-up asks for the same page again.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
                // Both refresh views are completed because a failure message does not say whether
                // a pull-down or a pull-up started it.
                activity.pullRefreshView.onHeaderRefreshComplete();
                activity.pullRefreshView.onFooterRefreshComplete();
                break;
            case 1:
                UiHelper.dismissLoading();
                activity.pullRefreshView.onHeaderRefreshComplete();
                activity.favorites = (List<FavoriteBean>) msg.obj;
                // A fresh adapter over only this page is what makes a pull-down refresh drop
                // earlier pages from the grid.
                activity.favoriteAdapter = new FavoriteAdapter(activity.favorites,this.activity.activity);
                activity.gridView.setAdapter(activity.favoriteAdapter);
                break;
            case 2:
                activity.favorites = (List<FavoriteBean>) msg.obj;
                // A later page that arrives before any page-1 adapter exists is not shown, though
                // the footer refresh is still completed.
                if (activity.favoriteAdapter != null) {
                    activity.favoriteAdapter.addFavorites(activity.favorites);
                }
                activity.pullRefreshView.onFooterRefreshComplete();
                break;
        }
    }

}
