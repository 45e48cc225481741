/*
 * Shows the current user's notices in a pull-to-refresh list with a load-more footer. A pull-down
 * calls refresh, which loads page 1, and a load-more event calls loadPage with the next page
 * number. Each load runs LoadNoticeListTask in the background, which fills notices and then
 * messages NoticeHandler to rebuild or extend the adapter. A broadcast receiver, registered from
 * initViews until onDestroy, marks notices as read when a detail screen reports them.
 */
package com.garsatro.findwine.activity.message;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsatro.findwine.R;
import com.garsatro.findwine.activity.BaseActivity;
import com.garsatro.findwine.adapter.NoticeAdapter;
import com.garsatro.findwine.bean.NoticeBean;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.LoadMoreHelper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {

	/**
	 * NoticeDetailHandler sends this broadcast action with the notice id in the "id" extra, and
	 * NoticeReadReceiver listens for it.
	 */
	public static final String ACTION_NOTICE_READ = "com.garsatro.readnotice.update";
	
	@ViewInject(id = R.id.rl_head)
	private RelativeLayout headLayout;
	@ViewInject(id = R.id.back)
	private ImageView backButton;
	@ViewInject(id = R.id.tv_title)
	private TextView titleView;

	@ViewInject(id = R.id.message_listview)
	PullToRefreshListView listView;
	/**
	 * This is the ListView inside listView, and the adapter and the load-more helper are attached
	 * to it rather than to the pull-to-refresh wrapper.
	 */
	ListView innerListView;
	LoadMoreHelper loadMoreHelper;
	
	/**
	 * Last page requested. Load-more pre-increments it, a failed load steps it back, and refresh()
	 * resets it to 1.
	 */
	int pageIndex;
	NoticeAdapter adapter;
	/**
	 * Each loaded page overwrites this list, and NoticeHandler hands it to the adapter.
	 */
	List<NoticeBean> notices = new ArrayList<NoticeBean>();

	private BroadcastReceiver readReceiver = new NoticeReadReceiver(this);
	
	final Handler handler = new NoticeHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		initViews();
	}

	private void initViews() {
		// Fields annotated with ViewInject must be filled before any view below is used.
		ViewInjector.inject(activity);
		
		registerFinishReceiver();
		registerReceiver(readReceiver, new IntentFilter(
				ACTION_NOTICE_READ));
		
		innerListView = listView.getRefreshableView();
		innerListView.setDivider(null);
		innerListView.setSelector(android.R.color.transparent);
		innerListView.setCacheColorHint(0);
		innerListView.setAdapter(null);
		innerListView.setHeaderDividersEnabled(false);
		innerListView.setFooterDividersEnabled(false);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new NoticeRefreshListener(this));
		loadMoreHelper = new LoadMoreHelper(innerListView,
				null, R.layout.lv_bottom_load_item);
		loadMoreHelper.setLoadMoreListener(new NoticeLoadMoreListener(this));
		
		innerListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// refresh starts an asynchronous load, so the two calls below run before any data arrives.
		// The footer stays hidden until NoticeHandler shows it for the first page.
		refresh();
		listView.onRefreshComplete();
		loadMoreHelper.hideFooter();
		loadMoreHelper.attachScrollListener();
	}
	
	final void refresh() {
		pageIndex = 1;
		loadPage(1);
	}
	
	/**
	 * With no network the -1 path runs at once, so the page counter is stepped back just as it is
	 * for a failed request.
	 */
	void loadPage(int pageIndex) {
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new LoadNoticeListTask(this, pageIndex));
		} else {
			handler.sendEmptyMessage(-1);
		}
	}
	
	@Override
	protected void onDestroy() {
		unregisterFinishReceiver();
		// The receiver registered in initViews is released here to match that registration.
		unregisterReceiver(readReceiver);
		super.onDestroy();
	}
	
}
