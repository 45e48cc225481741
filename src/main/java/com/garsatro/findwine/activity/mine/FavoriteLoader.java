package com.garsatro.findwine.activity.mine;

import com.garsatro.findwine.bean.FavoriteBean;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

/**
 * Fetches one page of favorites for the stored user id.
 */
class FavoriteLoader implements Runnable {

    final CollectHistoryActivity activity;
    private final int page;

    FavoriteLoader(CollectHistoryActivity context, int page) {
        activity = context;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            // For example, uid 42 and page 3 give "/Favorite/GetByUserID/42/3".
            NetAide.apiPath = "/Favorite/GetByUserID/" + UserPrefs.getUid() + "/" + page;
            String response = NetAide.postParams(params);
            // The page goes with the message, so an overlapping load cannot replace it before the
            // handler reads it on the main thread.
            // Page 1 rebuilds the grid, and any other page appends to it.
            activity.handler.obtainMessage(this.page == 1 ? 1 : 2,
                    JsonMapper.fromJsonString(FavoriteBean.class, response)).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(-1);
        }
    }
}
