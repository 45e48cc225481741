/*
 * Lists the user's orders under four tabs in one pull-to-refresh list: index 0 for all orders, 1
 * pending payment, 2 pending shipment and 3 shipped. A tab tap stores the index, requests page 1
 * for that tab and empties the other tabs' lists. Loads run through OrderListLoadTask on
 * BackgroundExecutor. The refresh and paging listeners, the handler and the empty-view receiver
 * each take this activity and can reach its package-private fields. The finish receiver and the
 * empty-view receiver are registered in init and released in onDestroy.
 */
package com.garsatro.findwine.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.OrderAdapter;
import com.garsatro.findwine.adapter.OrderAdapter2;
import com.garsatro.findwine.adapter.OrderListAdapter;
import com.garsatro.findwine.adapter.OrderListAdapter2;
import com.garsatro.findwine.bean.OrderVo;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.LoadMoreHelper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
	/**
	 * Action that emptyReceiver is registered for in init.
	 */
	public static final String ACTION_SHOW_EMPTY = "com.action.show.empty";

	@ViewInject(value = R.id.rl_head)
	private RelativeLayout headLayout;
	@ViewInject(value = R.id.backLayout)
	private RelativeLayout backLayout;
	@ViewInject(value = R.id.back)
	private ImageView backIcon;
	@ViewInject(value = R.id.tv_title)
	private TextView titleText;

	@ViewInject(value = R.id.ll_all)
	private LinearLayout allLayout;
	@ViewInject(value = R.id.viewall)
	private View allLine;
	@ViewInject(value = R.id.ll_daifukuan)
	private LinearLayout pendingPaymentLayout;
	@ViewInject(value = R.id.viewdaifukuan)
	private View pendingPaymentLine;
	@ViewInject(value = R.id.ll_daifahuo)
	private LinearLayout pendingShipmentLayout;
	@ViewInject(value = R.id.viewdaifahuo)
	private View pendingShipmentLine;
	@ViewInject(value = R.id.ll_yifahuo)
	private LinearLayout shippedLayout;
	@ViewInject(value = R.id.viewyifahuo)
	private View shippedLine;

	@ViewInject(value = R.id.ll_empty)
	LinearLayout emptyLayout;
	@ViewInject(value = R.id.gogo_btn)
	private Button goShoppingButton;

	@ViewInject(value = R.id.message_listview)
	PullToRefreshListView refreshView;

	/**
	 * The ListView inside refreshView, fetched in init.
	 */
	ListView listView;

	/**
	 * One adapter per tab; each may still be null, so doClick checks before clearing its list.
	 */
	OrderListAdapter pendingPaymentAdapter;
	OrderAdapter pendingShipmentAdapter;
	OrderAdapter2 allAdapter;
	OrderListAdapter2 shippedAdapter;

	/**
	 * Backing lists for the tabs; doClick empties all of them except the selected tab's.
	 */
	List<OrderVo> allOrders = new ArrayList<OrderVo>();
	List<OrderVo> pendingPaymentOrders = new ArrayList<OrderVo>();
	List<OrderVo> pendingShipmentOrders = new ArrayList<OrderVo>();
	List<OrderVo> shippedOrders = new ArrayList<OrderVo>();

	/**
	 * Index of the tab shown: 0 all, 1 pending payment, 2 pending shipment, 3 shipped; passed to
	 * every load.
	 */
	int selectedTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderlist_management);
		init();
	}

	private void init() {
		ViewInjector.inject(activity);
		// Paired with unregisterFinishReceiver in onDestroy, just as emptyReceiver is paired with
		// unregisterReceiver.
		registerFinishReceiver();
		registerReceiver(emptyReceiver, new IntentFilter(ACTION_SHOW_EMPTY));

		listView = refreshView.getRefreshableView();
		listView.setDivider(null);
		listView.setSelector(android.R.color.transparent);
		listView.setCacheColorHint(0);
		listView.setAdapter(null);
		// Row gap of 6 dp, converted by DensityUtils and applied after the divider drawable has
		// been cleared.
		int height = DensityUtils.dpToPx(activity, 6.0f);
		listView.setDividerHeight(height);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		// Only pulling down from the top triggers a refresh; further pages come through
		// loadMoreHelper's scroll listener.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshView
				.setOnRefreshListener(new PullDownRefreshListener(this));
		// Built with a footer layout for the loading row. The footer is hidden right after setup.
		loadMoreHelper = new LoadMoreHelper(listView, null,
				R.layout.lv_bottom_load_item);
		loadMoreHelper.setLoadMoreListener(new PageLoadListener(this));
		loadMoreHelper.attachScrollListener();
		loadMoreHelper.hideFooter();
		// The first load is for tab 0, the value selectedTab starts with.
		loadOrders(selectedTab);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	/**
	 * Each tab branch hides all underlines, stores the new index, requests page 1 and clears the
	 * other three tabs' lists, then shows its own underline.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.ll_all:
			hideTabLines();
			selectedTab = 0;
			loadOrders(selectedTab);
			if (pendingPaymentAdapter != null) {
				// Calling removeAll with the list itself empties it, the same as clear();
				// notifyDataSetChanged then redraws the adapter empty.
				pendingPaymentOrders.removeAll(pendingPaymentOrders);
				pendingPaymentAdapter.notifyDataSetChanged();
			}
			if (pendingShipmentAdapter != null) {
				pendingShipmentOrders.removeAll(pendingShipmentOrders);
				pendingShipmentAdapter.notifyDataSetChanged();
			}
			if (shippedAdapter != null) {
				shippedOrders.removeAll(shippedOrders);
				shippedAdapter.notifyDataSetChanged();
			}
			allLine.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_daifukuan:
			hideTabLines();
			selectedTab = 1;
			loadOrders(selectedTab);
			if (allAdapter != null) {
				allOrders.removeAll(allOrders);
				allAdapter.notifyDataSetChanged();
			}
			if (pendingShipmentAdapter != null) {
				pendingShipmentOrders.removeAll(pendingShipmentOrders);
				pendingShipmentAdapter.notifyDataSetChanged();
			}
			if (shippedAdapter != null) {
				shippedOrders.removeAll(shippedOrders);
				shippedAdapter.notifyDataSetChanged();
			}

			pendingPaymentLine.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_daifahuo:
			hideTabLines();
			selectedTab = 2;
			loadOrders(selectedTab);
			if (allAdapter != null) {
				allOrders.removeAll(allOrders);
				allAdapter.notifyDataSetChanged();
			}
			if (pendingPaymentAdapter != null) {
				pendingPaymentOrders.removeAll(pendingPaymentOrders);
				pendingPaymentAdapter.notifyDataSetChanged();
			}
			if (shippedAdapter != null) {
				shippedOrders.removeAll(shippedOrders);
				shippedAdapter.notifyDataSetChanged();
			}
			pendingShipmentLine.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_yifahuo:
			hideTabLines();
			selectedTab = 3;
			loadOrders(selectedTab);
			if (allAdapter != null) {
				allOrders.removeAll(allOrders);
				allAdapter.notifyDataSetChanged();
			}
			if (pendingPaymentAdapter != null) {
				pendingPaymentOrders.removeAll(pendingPaymentOrders);
				pendingPaymentAdapter.notifyDataSetChanged();
			}
			if (pendingShipmentAdapter != null) {
				pendingShipmentOrders.removeAll(pendingShipmentOrders);
				pendingShipmentAdapter.notifyDataSetChanged();
			}
			shippedLine.setVisibility(View.VISIBLE);
			break;
		case R.id.gogo_btn:
			// MainActivity registers turnShouyeReceiver for this action; this screen then closes.
			sendBroadcast(new Intent(MainActivity.ACTION_TURN_SHOUYE));
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Starts a tab from its first page by resetting currentPage to 1 before the request.
	 */
	void loadOrders(int type) {
		currentPage = 1;
		requestOrders(type, 1);
	}

	/**
	 * Without a network nothing happens, not even the wait dialog. Otherwise the dialog is shown
	 * and the load for the given page and tab index is handed to BackgroundExecutor.
	 */
	final void requestOrders(int type, int page) {
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new OrderListLoadTask(this, page, type));
		}
	}

	/**
	 * Underlines become INVISIBLE rather than GONE, so the tab row keeps its layout.
	 */
	private void hideTabLines() {
		allLine.setVisibility(View.INVISIBLE);
		pendingShipmentLine.setVisibility(View.INVISIBLE);
		pendingPaymentLine.setVisibility(View.INVISIBLE);
		shippedLine.setVisibility(View.INVISIBLE);
	}

	private BroadcastReceiver emptyReceiver = new EmptyViewReceiver(this);

	/**
	 * Assigned in init; declaring the field after init is fine because field initializers run
	 * before onCreate.
	 */
	LoadMoreHelper loadMoreHelper;

	/**
	 * Holds this activity and is created along with each instance, like emptyReceiver.
	 */
	Handler handler = new OrderListHandler(this);

	/**
	 * Page counter for paging; loadOrders resets it to 1.
	 */
	int currentPage;

	@Override
	protected void onDestroy() {
		// Undoes both receiver registrations made in init.
		unregisterFinishReceiver();
		unregisterReceiver(emptyReceiver);
		super.onDestroy();
	}

}
