/*
 * Applies ScanLoader results on the main thread. Unlike the favorites handler, its messages carry
 * only a code, and the page itself is read from the activity's scans field. Code 1 replaces the
 * grid's adapter, code 2 appends, and code -1 ends a failed load.
 */
package com.garsatro.findwine.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.adapter.ScanHistoryAdapter;
import com.garsatro.findwine.utils.UiHelper;

class ScanHistoryHandler extends Handler {

    final ScanHistoryActivity activity;

    ScanHistoryHandler(ScanHistoryActivity context) {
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
                // Both refresh views are completed since the failure code does not tell a
                // pull-down from a pull-up.
                activity.pullRefreshView.onHeaderRefreshComplete();
                activity.pullRefreshView.onFooterRefreshComplete();
                break;
            case 1:
                UiHelper.dismissLoading();
                activity.pullRefreshView.onHeaderRefreshComplete();
                activity.scanAdapter = new ScanHistoryAdapter(activity.scans,this.activity.activity);
                activity.gridView.setAdapter(activity.scanAdapter);
                break;
            case 2:
                // With no adapter yet the page is not shown, but the footer refresh still ends.
                if (activity.scanAdapter != null) {
                    activity.scanAdapter.addItems(activity.scans);
                }
                activity.pullRefreshView.onFooterRefreshComplete();
                break;
        }
    }

}
