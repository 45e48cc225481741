/*
 * Shopping cart tab: a pull-to-refresh list of CartBean rows with a select-all toggle, a total
 * label, a checkout button and an empty-cart layout. Three broadcast receivers, each built with
 * this fragment, are registered in onCreate and unregistered in onDestroy for the edit, cart total
 * and reset actions. Page loads start at page 1 through CartLoadTask and other cart requests go
 * through CartSubmitTask, both on BackgroundExecutor; dataHandler holds a CartHandler built with
 * this fragment. A result from another screen can replace cart rows in place by matching ID.
 */
package com.garsatro.findwine.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.ShopCartAdapter;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页
 */
public class ShopCarFragment extends BaseFragment {

	/**
	 * These actions are registered in onCreate for the edit, cart total and reset receivers.
	 */
	public static final String ACTION_EDIT = "com.garsatro.findwine.edit";
	public static final String ACTION_CART_COUNT = "com.garsatro.findwine.carcount";
	/**
	 * This value does not share the prefix of the other two actions, so senders must use this
	 * exact string.
	 */
	public static final String ACTION_CART_DELETE = "com.car.delete";
	private View rootView;
	/**
	 * The views and state below are package-private, so classes in this package that hold the
	 * fragment can reach them.
	 */
	LinearLayout emptyLayout;
	RelativeLayout shopCarLayout;
	private Button goShopButton;
	TextView allChooseText, totalText;
	Button checkoutButton;
	PullToRefreshListView refreshListView;
	ListView listView;
	ShopCartAdapter adapter;
	/**
	 * Starts as an empty list; onActivityResult replaces rows in it by index.
	 */
	List<CartBean> cartList = new ArrayList<CartBean>();
	LinearLayout bottomLayout;
	boolean isEditing = false, isAllChosen = false;
	/**
	 * Current page; refreshCartList sets it back to 1 before each first-page request.
	 */
	private int page;
	float totalPrice; // 商品总价

	private BroadcastReceiver carCountReceiver = new CartTotalReceiver(this),
			carDeleteReceiver = new CartResetReceiver(this),
			editReceiver = new CartEditReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// All three receivers are registered on the host activity, so they stay active between
		// onCreate and onDestroy even while the view is detached.
		activity.registerReceiver(editReceiver, new IntentFilter(ACTION_EDIT));
		activity.registerReceiver(carCountReceiver, new IntentFilter(ACTION_CART_COUNT));
		activity.registerReceiver(carDeleteReceiver, new IntentFilter(ACTION_CART_DELETE));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = LayoutInflater.from(activity).inflate(
					R.layout.fragment_shopcar, null);
			emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
			shopCarLayout = (RelativeLayout) rootView
					.findViewById(R.id.rl_shopcar);
			goShopButton = (Button) rootView.findViewById(R.id.gogo_btn);
			allChooseText = (TextView) rootView.findViewById(R.id.allchoose_txt);
			totalText = (TextView) rootView.findViewById(R.id.heji_txt);
			checkoutButton = (Button) rootView.findViewById(R.id.jiesuan_btn);
			bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_blayout);
			refreshListView = (PullToRefreshListView) rootView
					.findViewById(R.id.message_listview);
			listView = refreshListView.getRefreshableView();
			listView.setDivider(null);
			listView.setAdapter(null);
			listView.setSelector(android.R.color.transparent);
			// A cache color hint of 0 is transparent, so the list paints no solid color behind
			// rows while scrolling.
			listView.setCacheColorHint(0);
			listView.setScrollingCacheEnabled(false);
			listView.setHeaderDividersEnabled(false);
			listView.setFooterDividersEnabled(false);
			// Only the pull from the top edge is enabled; ShopCarRefreshListener receives that
			// gesture.
			refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			refreshListView.setOnRefreshListener(new ShopCarRefreshListener(this));
			refreshListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			// Requested before the labels and buttons below are set; the wait dialog and task
			// appear only when the network is available.
			refreshCartList();
			allChooseText.setOnClickListener(new SelectAllClickListener(this));
			// The span starts right after the colon: ':' is at index 2, plus 1 gives 3, and the
			// end is the length 5, so it covers the currency sign and the 0.
			SpannableString totalLabel = new SpannableString("合计:￥0");
			totalLabel.setSpan(new ForegroundColorSpan(activity.getResources()
					.getColor(R.color.nbcolor)), "合计:￥0".indexOf(":") + 1, "合计:￥0"
					.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The same range gets an absolute size, in pixels, of whatever DensityUtils.spToPx
			// returns for 22, so the amount stands out from the label.
			totalLabel.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(
					activity, 22.0F)), "合计:￥0".indexOf(":") + 1,
					"合计:￥0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			totalText.setText(totalLabel);
			checkoutButton.setText("结算(" + 0 + ")");
			checkoutButton.setOnClickListener(new CheckoutClickListener(this));
			goShopButton.setOnClickListener(new OpenGoodsListClickListener(this));
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			// Detach the cached root from its former parent before returning it.
			if (parent != null)
				parent.removeView(rootView);
		}
		return rootView;
	}

	final void refreshCartList() {
		page = 1;
		requestCartPage(page);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void requestCartPage(int goPage) {
		// When offline no wait dialog is shown and no task runs, so the list keeps its current
		// rows.
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new CartLoadTask(this, goPage));
		}
	}

	Handler dataHandler = new CartHandler(this);

	/**
	 * Unlike page loads this shows no wait dialog; the action string goes to CartSubmitTask
	 * unchanged.
	 */
	final void requestCartAction(String action) {
		if (NetAide.isNetworkAvailable(activity)) {
			BackgroundExecutor.execute(new CartSubmitTask(this, action));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(editReceiver);
		activity.unregisterReceiver(carCountReceiver);
		activity.unregisterReceiver(carDeleteReceiver);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		UiHelper.log("shopcar onActivityResult");
		// Only request code 1 with result code 1 and a non-null Intent is handled; any other
		// result goes straight to super.
		if (requestCode == 1 && resultCode == 1 && data != null) {
			CartBean cartBean = (CartBean) data.getSerializableExtra("CartBean");
			// An empty list skips both the scan and the notify call.
			if (!UiHelper.isListEmpty(cartList)) {
				for (int i = 0; i < cartList.size(); i++) {
					// The loop does not stop at the first match, so every row whose getID() equals
					// the returned bean's is replaced.
					if (cartList.get(i).getID() == cartBean.getID()) {
						cartList.set(i, cartBean);
						UiHelper.log("cfdsafasfd=-==" + cartBean.getCount());
					}
				}
				// Called once after the scan, even when no row matched.
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
