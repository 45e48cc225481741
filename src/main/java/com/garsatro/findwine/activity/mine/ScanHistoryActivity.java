/*
 * Lists the user's scan history in a grid, with pull-down refresh and pull-up paging. Each load
 * runs a ScanLoader for one page on a background thread. The loader writes the parsed page into
 * scans and signals ScanHistoryHandler, which builds a new adapter for page 1 or appends later
 * pages. Unlike the favorites screen, it loads only at creation and not on every resume.
 */
package com.garsatro.findwine.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.activity.BaseActivity;
import com.garsatro.findwine.adapter.ScanHistoryAdapter;
import com.garsatro.findwine.bean.ScanBean;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;
import com.garsatro.findwine.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ScanHistoryActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    @ViewInject(id = R.id.rl_head)
    private RelativeLayout headLayout;

    @ViewInject(id = R.id.backLayout)
    private RelativeLayout backLayout;

    @ViewInject(id = R.id.back)
    private ImageView backButton;

    @ViewInject(id = R.id.tv_title)
    private TextView titleView;

    @ViewInject(id = R.id.main_pull_refresh_view)
    PullToRefreshView pullRefreshView;

    @ViewInject(id = R.id.gridview)
    GridView gridView;

    ScanHistoryAdapter scanAdapter;

    /**
     * Last page requested, counted from 1. Refresh resets it to 1, pull-up raises it, and the
     * handler lowers it after a failure.
     */
    int pageIndex = 1;

    /**
     * ScanLoader writes this on its background thread and the handler reads it. It holds the most
     * recently loaded page, not the whole list.
     */
    List<ScanBean> scans = new ArrayList<ScanBean>();

    Handler handler = new ScanHistoryHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_history);

        initViews();
    }

    private void initViews() {
        ViewInjector.inject(activity);

        // Closed by the handler when a page-1 result or a failure arrives.
        UiHelper.showPleaseWait(activity);

        refreshData();

        pullRefreshView.setOnFooterRefreshListener(this);
        pullRefreshView.setOnHeaderRefreshListener(this);

        gridView.setSelector(android.R.color.transparent);
        gridView.setCacheColorHint(0);
        gridView.setScrollingCacheEnabled(false);
    }

    private void refreshData() {
        pageIndex = 1;
        loadPage(pageIndex);
    }

    /**
     * The parameter shadows the field; the loader captures its value when the task is created.
     */
    private void loadPage(int pageIndex) {
        if (NetAide.isNetworkAvailable(activity)) {
            BackgroundExecutor.execute(new ScanLoader(this, pageIndex));
        } else {
            // No network takes the failure path at once, closing the wait dialog and any refresh
            // in progress.
            handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Pre-increment: from 2 this requests page 3, and a failure message steps the field back
        // to 2.
        loadPage(++pageIndex);
        UiHelper.log("1111111111111111");
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshData();
    }
}
