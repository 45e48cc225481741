/*
 * Fetches one page of the user's scan history off the main thread, stores the parsed list in the
 * activity's scans field, then signals the handler.
 */
package com.garsatro.findwine.activity.mine;

import com.garsatro.findwine.bean.ScanBean;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

class ScanLoader implements Runnable {

    final ScanHistoryActivity activity;
    private final int page;

    ScanLoader(ScanHistoryActivity context, int page) {
        activity = context;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            // The page number is the last path segment, so page 3 requests /History/ShowList/
            // followed by the user id and then /3.
            NetAide.apiPath = "/History/ShowList/" + UserPrefs.getUid() + "/" + page;
            String response = NetAide.postParams(params);
            activity.scans = JsonMapper.fromJsonString(ScanBean.class, response);

            // The field is written before signalling. Page 1 sends code 1 so the handler rebuilds
            // the grid; any other page, say 3, sends 2 so it appends.
            activity.handler.sendEmptyMessage(this.page == 1 ? 1 : 2);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(-1);
        }
    }
}
