/*
 * Updates the goods list after a page load. What 1 installs a new adapter over the owner's goods,
 * what 2 appends the owner's goods to the existing adapter, and what -1 only ends the loading
 * state. Each branch dismisses the loading indicator and completes the pull-to-refresh before
 * adjusting the footer loader. In the 1 and 2 branches, fewer than 5 entries in the owner's goods
 * list makes the footer show its end state.
 */
package com.garsatro.findwine.activity;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.adapter.GoodsAdapter2;
import com.garsatro.findwine.utils.UiHelper;

class AllGoodsHandler extends Handler {
    final AllGoodsWineListActivity activity;

    AllGoodsHandler(AllGoodsWineListActivity owner) {
        activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                UiHelper.log("----------------------------1111111111");
                UiHelper.dismissLoading();
                activity.pullToRefreshList.onRefreshComplete();
                activity.footerLoader.hide();
                activity.footerLoader.showEnd();
                // The footer keeps its end state for one second. Then DelayedRefreshRunnable calls
                // show() on it again.
                postDelayed(new DelayedRefreshRunnable(this), 1000);
                return;
            case 1:
                UiHelper.dismissLoading();
                UiHelper.log("1111111111");
                activity.goodsAdapter = new GoodsAdapter2(activity.goods, activity.activity);
                activity.listView.setAdapter(activity.goodsAdapter);
                activity.footerLoader.bindAdapter(activity.goodsAdapter);
                activity.footerLoader.show();
                activity.footerLoader.hide();
                activity.pullToRefreshList.onRefreshComplete();
                // Example: a first load with 3 goods shows the end marker, while 5 or more leaves
                // the footer as the show/hide above left it.
                if (activity.goods.size() < 5) {
                    activity.footerLoader.showEnd();
                    return;
                }
                return;
            case 2:
                UiHelper.dismissLoading();
                UiHelper.log("22222222222222");
                // With no adapter yet, the goods are not appended, but refresh completion and the
                // footer are still updated below.
                if (activity.goodsAdapter != null) {
                    activity.goodsAdapter.addGoods(activity.goods);
                }
                activity.pullToRefreshList.onRefreshComplete();
                activity.footerLoader.hide();
                if (activity.goods.size() < 5) {
                    activity.footerLoader.showEnd();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
