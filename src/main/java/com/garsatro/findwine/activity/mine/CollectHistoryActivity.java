/*
 * Shows the favorites of the user id from UserPrefs in a grid, with pull-down refresh and pull-up
 * paging. Each load runs a FavoriteLoader for one page number on a background thread. The loader
 * posts the parsed page to CollectHistoryHandler, which rebuilds the grid for page 1 or appends
 * later pages. pageIndex is the only paging state; the handler shares it and steps it back when a
 * load fails.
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
import com.garsatro.findwine.adapter.FavoriteAdapter;
import com.garsatro.findwine.bean.FavoriteBean;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;
import com.garsatro.findwine.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CollectHistoryActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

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

    FavoriteAdapter favoriteAdapter;

    /**
     * Last page requested, counted from 1. Refresh and resume reset it to 1, pull-up raises it,
     * and the handler lowers it after a failure.
     */
    int pageIndex = 1;

    /**
     * CollectHistoryHandler sets this to the page each FavoriteLoader message carries, so it never
     * holds more than one page.
     */
    List<FavoriteBean> favorites = new ArrayList<FavoriteBean>();

    /**
     * Built during construction on the main thread, so loader results are applied there.
     */
    Handler handler = new CollectHistoryHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collect_history);

        initViews();
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so page 1 is requested once from initViews and again
        // here; every later return to the screen reloads from page 1.
        pageIndex = 1;
        loadPage(pageIndex);
        super.onResume();
    }

    private void initViews() {
        ViewInjector.inject(activity);

        // The handler dismisses this when a page-1 result arrives or a load fails.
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
     * The parameter shadows the field, and its value is captured by the loader when the task is
     * created.
     */
    private void loadPage(int pageIndex) {
        if (NetAide.isNetworkAvailable(activity)) {
            BackgroundExecutor.execute(new FavoriteLoader(this, pageIndex));
        } else {
            // Without a network the failure path runs at once, so the wait dialog and any refresh
            // spinner still close.
            handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Raises the field before loading: from 1 this asks for page 2, and if that fails the
        // handler brings it back to 1.
        loadPage(++pageIndex);
        UiHelper.log("1111111111111111");
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshData();
    }
}
