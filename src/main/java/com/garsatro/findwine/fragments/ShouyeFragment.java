/*
 * Home tab: a pull-to-refresh goods list whose header holds an advert pager, a dots row and four
 * shortcut tiles. On first view creation it queues three background tasks, for the first goods
 * page, the adverts and the help URLs, each only when the network is available. handler holds a
 * HomeHandler built with this fragment, and the goods list, advert list, adapter and banner
 * scroller are package-private, so other classes in the package can reach them through it.
 * ShouyeHeaderHolder's fields are tagged with @ViewInject ids and passed to ViewInjector.inject
 * with the header view.
 */
package com.garsatro.findwine.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.BannerAutoScroller;
import com.garsatro.findwine.adapter.GoodsAdapter;
import com.garsatro.findwine.bean.AdvertisingPhotoBean;
import com.garsatro.findwine.bean.Goods;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页fragment
 */
@TargetApi(3)
public class ShouyeFragment extends BaseFragment {

	private View rootView;
	PullToRefreshListView refreshListView;
	ListView listView;
	private View headerView;
	ImageView[] dots;
	BannerAutoScroller bannerScroller;

	ShouyeHeaderHolder headerHolder;
	/**
	 * Starts at 0 and becomes 1 on the first refresh; loadPage shows the wait dialog only for page
	 * 1, so later pages load without it.
	 */
	private int page = 0;
	List<AdvertisingPhotoBean> advertList = new ArrayList<AdvertisingPhotoBean>();
	List<Goods> goodsList = new ArrayList<Goods>();
	GoodsAdapter goodsAdapter;

	Handler handler = new HomeHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@SuppressLint({"InlinedApi", "NewApi"})
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_shouye,
					null);
			refreshListView = (PullToRefreshListView) rootView
					.findViewById(R.id.message_listview);
			listView = refreshListView.getRefreshableView();
			listView.setDivider(null);
			listView.setAdapter(null);
			listView.setSelector(android.R.color.transparent);
			listView.setCacheColorHint(0);
			listView.setScrollingCacheEnabled(false);
			// createHeader must run first: bindHeaderClicks adds headerView and reads
			// headerHolder, and both are set there.
			createHeader();
			bindHeaderClicks();
			listView.setHeaderDividersEnabled(false);
			listView.setFooterDividersEnabled(false);
			// Only the pull from the top edge is enabled; HomeRefreshListener receives that
			// gesture.
			refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			refreshListView.setOnRefreshListener(new HomeRefreshListener(this));
			refreshListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			// The first page and both other tasks are queued together, each only when online.
			refreshFirstPage();
			loadAdverts();
			loadHelpUrls();
		} else {
			// Detach the cached root from its former parent before returning it.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		return rootView;
	}

	private void loadHelpUrls() {
		if (NetAide.isNetworkAvailable(activity)) {
			BackgroundExecutor.execute(new HelpUrlTask(this));
		}
	}

	final void refreshFirstPage() {
		page = 1;
		loadPage(page);
	}

	private void loadPage(int page) {
		if (NetAide.isNetworkAvailable(activity)) {
			if (page == 1) {
				UiHelper.showPleaseWait(activity);
			}
			// The page number goes to the task as given; nothing in this class advances page after
			// a load.
			BackgroundExecutor.execute(new GoodsListTask(this, page));
		}
	}

	final void loadAdverts() {
		if (NetAide.isNetworkAvailable(activity)) {
			BackgroundExecutor.execute(new AdsLoadTask(this));
		}
	}

	private void createHeader() {
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.top_shouye_layout, null);
		headerHolder = new ShouyeHeaderHolder(headerView);
	}

	private void bindHeaderClicks() {
		// Removing first means repeated calls never add the same header twice.
		if (headerView != null) {
			listView.removeHeaderView(headerView);
		}
		listView.addHeaderView(headerView);
		// Only the four tile layouts get listeners, each a separate object built with this
		// fragment; the icons and texts inside them get none.
		headerHolder.allGoodsLayout
				.setOnClickListener(new ShouyeGoodsClickListener(this));
		headerHolder.exhibitionLayout
				.setOnClickListener(new ExhibitionClickListener(this));
		headerHolder.findWineLayout.setOnClickListener(new HelpClickListener(this));
		headerHolder.sampleLayout.setOnClickListener(new SampleGoodsClickListener(
				this));
	}

	/**
	 * 首页顶部
	 * 
	 */
	static final class ShouyeHeaderHolder {

		/**
		 * adsPager and dotsLayout are package-private, unlike the tile fields, so classes in this
		 * package can reach the pager and dot row.
		 */
		@ViewInject(id = R.id.vp)
		ViewPager adsPager;

		@ViewInject(id = R.id.ll_allgoods)
		private LinearLayout allGoodsLayout;

		@ViewInject(id = R.id.iv_shouye)
		private ImageView allGoodsIcon;

		@ViewInject(id = R.id.tv_shouye)
		private TextView allGoodsText;

		@ViewInject(id = R.id.ll_sample)
		private LinearLayout sampleLayout;

		@ViewInject(id = R.id.iv_sample)
		private ImageView sampleIcon;

		@ViewInject(id = R.id.tv_sample)
		private TextView sampleText;

		@ViewInject(id = R.id.ll_zhanhui)
		private LinearLayout exhibitionLayout;

		@ViewInject(id = R.id.iv_zhanhui)
		private ImageView exhibitionIcon;

		@ViewInject(id = R.id.tv_zhanhui)
		private TextView exhibitionText;

		@ViewInject(id = R.id.ll_findwine)
		private LinearLayout findWineLayout;

		@ViewInject(id = R.id.iv_findwine)
		private ImageView findWineIcon;

		@ViewInject(id = R.id.tv_findwine)
		private TextView findWineText;

		@ViewInject(id = R.id.viewGroup)
		LinearLayout dotsLayout;

		/**
		 * Must run before bindHeaderClicks reads the tile layouts.
		 */
		public ShouyeHeaderHolder(View view) {
			ViewInjector.inject(this, view);
		}
	}

}
