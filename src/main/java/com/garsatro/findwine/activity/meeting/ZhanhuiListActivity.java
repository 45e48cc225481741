/*
 * Paged list of events with pull-to-refresh at the top and a load-more footer at the bottom.
 * refresh sets page to 1, and loadParties starts a LoadPartyListTask for a given page. The page,
 * parties, adapter and view fields are package-private, so the listeners, task and handler created
 * here can reach them.
 */
package com.garsatro.findwine.activity.meeting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsatro.findwine.R;
import com.garsatro.findwine.activity.BaseActivity;
import com.garsatro.findwine.adapter.PartyListAdapter;
import com.garsatro.findwine.bean.PartyBean;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.LoadMoreHelper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class ZhanhuiListActivity extends BaseActivity {

	@ViewInject(id = R.id.rl_head)
	private RelativeLayout headLayout;
	@ViewInject(id = R.id.backLayout)
	private RelativeLayout backLayout;

	@ViewInject(id = R.id.back)
	private ImageView backButton;

	@ViewInject(id = R.id.tv_title)
	private TextView titleView;

	@ViewInject(id = R.id.ll_pailie)
	private LinearLayout sortLayout;

	@ViewInject(id = R.id.ll_shaixuan)
	private LinearLayout filterLayout;

	@ViewInject(id = R.id.message_listview)
	PullToRefreshListView pullListView;
	/**
	 * This is the plain ListView inside pullListView, and the styling and footer are applied to
	 * it.
	 */
	ListView listView;
	LoadMoreHelper loadMoreFooter;

	int page;
	PartyListAdapter adapter;
	List<PartyBean> parties = new ArrayList<PartyBean>();

	Handler handler = new ZhanhuiListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhanhui_list);
		initView();
	}

	private void initView() {
		ViewInjector.inject(activity);

		registerFinishReceiver();
		listView = pullListView.getRefreshableView();
		listView.setDivider(null);

		// No adapter is set at first, and the adapter field starts as null.
		listView.setAdapter(null);
		listView.setSelector(android.R.color.transparent);
		listView.setCacheColorHint(0);
		listView.setScrollingCacheEnabled(false);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);

		// Only pulling down from the top refreshes, while paging at the bottom is left to
		// LoadMoreHelper.
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullListView.setOnRefreshListener(new PullRefreshListener(this));
		// The footer is built from lv_bottom_load_item, follows the list's scrolling and stays
		// hidden until needed.
		loadMoreFooter = new LoadMoreHelper(listView, null,
				R.layout.lv_bottom_load_item);
		loadMoreFooter.setLoadMoreListener(new LoadMoreListener(this));
		loadMoreFooter.attachScrollListener();
		loadMoreFooter.hideFooter();

		// The first load starts only after the refresh and load-more listeners are attached.
		refresh();
		// 不要overscroll效果
		pullListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	final void refresh() {
		// The page is reset to 1 before loading, so a refresh always starts from the first page.
		page = 1;
		loadParties(page);
	}

	void loadParties(int page) {
		// With no network, no request is made and no message is shown here.
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new LoadPartyListTask(this, page));
		}
	}

}
