/*
 * Shows a pull-to-refresh, page-by-page list of wine goods with three drop-down panels that all
 * edit one shared SearchWineBean: sort order (ll_state1), price, keyword and attribute filters
 * (ll_state2), and year, country and grape filters (ll_state3). onCreate inflates the layout,
 * injects the annotated views and configures the list. It then queues the first goods page and the
 * condition request on BackgroundExecutor, each only while NetAide reports a network. doClick
 * keeps at most one panel open, recolours the three tab labels from what searchBean holds, and
 * prepares the opened panel from the orderBys, keywords, attributes, countries and grapes lists.
 * The four nested BaseAdapters keep the activity's own lists, not copies, so checked flags set by
 * the activity show in the grids after the next notify.
 */
package com.garsatro.findwine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.GoodsAdapter2;
import com.garsatro.findwine.bean.Attribute;
import com.garsatro.findwine.bean.Country;
import com.garsatro.findwine.bean.Goods;
import com.garsatro.findwine.bean.Grape;
import com.garsatro.findwine.bean.Keyword;
import com.garsatro.findwine.bean.OrderBy;
import com.garsatro.findwine.bean.SearchWineBean;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.LoadMoreHelper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;
import com.garsatro.findwine.views.NonScrollGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class AllGoodsWineListActivity extends BaseActivity {
	/**
	 * The four sort tabs inside ll_state1 each have a label, an icon and an underline;
	 * setupSortTags tags the labels and attaches click listeners to the row layouts.
	 */
	@ViewInject(id = R.id.ll_highlow)
	private LinearLayout llgaodi;
	@ViewInject(id = R.id.tv_highlow)
	TextView highLowText;
	@ViewInject(id = R.id.iv_highlow)
	ImageView highLowIcon;
	@ViewInject(id = R.id.line_highlow)
	private View linegaodi;
	@ViewInject(id = R.id.ll_tuipaixu)
	private LinearLayout lltuipaixu;
	@ViewInject(id = R.id.tv_tuipaixu)
	TextView reorderText;
	@ViewInject(id = R.id.iv_tuipaixu)
	ImageView reorderIcon;
	@ViewInject(id = R.id.line_tuipaixu)
	private View linetuipaixu;

	/**
	 * Filter panel; opening it hides the goods list and closing it shows the list again.
	 */
	@ViewInject(id = R.id.ll_state2)
	LinearLayout ll_state2;
	/**
	 * Price bounds; searchBean's price max and min are among the fields that decide the filter
	 * tab's colour.
	 */
	@ViewInject(id = R.id.edit_low)
	EditText priceLowEdit;
	@ViewInject(id = R.id.edit_high)
	EditText priceHighEdit;

	@ViewInject(id=R.id.txt_keyword)
	private TextView txt_keyword;
	@ViewInject(id=R.id.keyword_gridview)
	private NonScrollGridView gv_keyword;
	@ViewInject(id = R.id.txt_type)
	private TextView txt_type;
	@ViewInject(id = R.id.type_gridview)
	private NonScrollGridView gv_type;

	@ViewInject(id=R.id.clear_btn)
	private Button clear_btn;
	@ViewInject(id=R.id.ok_btn)
	private Button ok_btn;

	/* ----------- 高级筛选 ---------- */
	@ViewInject(id = R.id.ll_state3)
	LinearLayout ll_state3;
	/**
	 * Year bounds of the advanced panel; searchBean's year max and min feed the advanced tab's
	 * colour.
	 */
	@ViewInject(id = R.id.edit_yearlow)
	EditText etgaojishaixuanlow;
	@ViewInject(id = R.id.edit_yearhigh)
	EditText etgaojishaixuanhigh;
	@ViewInject(id = R.id.ll_chandi)
	private LinearLayout ll_chandi;

	@ViewInject(id=R.id.iv_chandi)
	private ImageView iv_chandi;
	@ViewInject(id = R.id.chandi_gridview)
	private NonScrollGridView gv_chandi;

	@ViewInject(id = R.id.ll_grape)
	private LinearLayout ll_grape;

	@ViewInject(id=R.id.iv_grape)
	private ImageView iv_grape;
	@ViewInject(id = R.id.grape_gridview)
	private NonScrollGridView gv_grape;
	@ViewInject(id=R.id.clear2_btn)
	private Button clear2_btn;
	@ViewInject(id=R.id.ok2_btn)
	private Button ok2_btn;

	ListView listView;
	/**
	 * Adds a load-more footer row to listView; the pull gesture only refreshes from the top, so
	 * later pages come through this helper.
	 */
	LoadMoreHelper footerLoader;
	/**
	 * Page number last requested; loadFirstPage resets it to 1.
	 */
	int pageIndex;
	GoodsAdapter2 goodsAdapter;
	String checkedCountryIds, checkedGrapeIds, checkedKeywordIds, checkedAttributeIds;
	/**
	 * Each is replaced by a new instance whenever its setup method runs with a non-empty list.
	 */
	CountryAdapter countryAdapter;
	GrapeAdapter grapeAdapter;
	KeywordAdapter keywordAdapter;
	AttributeAdapter attributeAdapter;

	/**
	 * The search button empties this list in place before page 1 is requested again.
	 */
	List<Goods> goods = new ArrayList<>();
	/**
	 * The panel setups read these lists; while both lists of a panel are empty, that panel's setup
	 * does nothing, not even attaching its button listeners.
	 */
	ArrayList<OrderBy> orderBys = new ArrayList<>();
	ArrayList<Keyword> keywords = new ArrayList<>();
	ArrayList<Attribute> attributes = new ArrayList<>();
	ArrayList<Country> countries = new ArrayList<>();
	ArrayList<Grape> grapes = new ArrayList<>();
	/**
	 * Single holder of the current criteria; initView sets orderBy to "1", so the sort tab is
	 * drawn in maincolor from the start.
	 */
	SearchWineBean searchBean = new SearchWineBean();

	@ViewInject(id = R.id.rl_head)
	private RelativeLayout headlayout;
	@ViewInject(id = R.id.backLayout)
	private RelativeLayout backlayout;

	@ViewInject(id = R.id.back)
	private ImageView backicon;

	@ViewInject(id = R.id.fl_search)
	private FrameLayout flsearch;
	@ViewInject(id = R.id.keyword_edit)
	EditText etjiuming;
	@ViewInject(id = R.id.search_btn)
	private Button searchBTN;
	@ViewInject(id = R.id.ll_pailie)
	private LinearLayout llpailie;
	@ViewInject(id = R.id.txt_pailie)
	TextView tvpailie;
	@ViewInject(id = R.id.ll_shaixuan)
	private LinearLayout llshaixuan;
	@ViewInject(id = R.id.txt_shaixuan)
	TextView tvshaixuan;
	@ViewInject(id = R.id.ll_gaojishaixuan)
	private LinearLayout llgaojishaixuan;
	@ViewInject(id = R.id.txt_gaojishaixuan)
	TextView tvgaojishaixuan;
	@ViewInject(id = R.id.view_line)
	private View viewLine;
	// 刷新加载列表
	@ViewInject(id = R.id.message_listview)
	PullToRefreshListView pullToRefreshList;
	/**
	 * Word passed in the "SearchWord" intent extra, possibly null.
	 */
	String searchText;
	@ViewInject(id = R.id.ll_state1)
	LinearLayout ll_state1;
	// 第一个状态栏
	@ViewInject(id = R.id.ll_zonghe)
	private LinearLayout llzonghe;
	@ViewInject(id = R.id.tv_zonghe)
	TextView comprehensiveText;
	@ViewInject(id = R.id.iv_zonghe)
	ImageView comprehensiveIcon;
	@ViewInject(id = R.id.line_zonghe)
	private View linezonghe;

	@ViewInject(id = R.id.ll_lowhigh)
	private LinearLayout lldijiao;
	@ViewInject(id = R.id.tv_lowhigh)
	TextView priceText;
	@ViewInject(id = R.id.iv_lowhigh)
	ImageView priceIcon;
	@ViewInject(id = R.id.line_lowhigh)
	private View linedijiao;

	/**
	 * Read from the "isSample" intent extra, 0 when the extra is absent.
	 */
	int sampleFlag = 0;
	Handler handler = new AllGoodsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView reads the injected view fields, so the content view is set first.
		setContentView(R.layout.activity_wine_goods_list);
		initView();
	}

	private void initView() {
		// Must run before any view field is touched; everything below reads annotated fields.
		ViewInjector.inject(activity);
		// Paired with unregisterFinishReceiver in onDestroy.
		registerFinishReceiver();
		searchBean.setOrderBy("1");
		searchText=getIntent().getStringExtra("SearchWord");
		// Null, blank and the literal placeholder "搜索" leave the name box empty; otherwise the
		// cursor is moved after the last character.
		if(!UiHelper.isBlank(searchText)&&!"搜索".equals(searchText)){
			etjiuming.setText(searchText);
			etjiuming.setSelection(searchText.length());
		}
		sampleFlag = getIntent().getIntExtra("isSample", 0);

		// The pull-to-refresh widget wraps a plain ListView, and all the list settings below go to
		// that inner view.
		listView = pullToRefreshList.getRefreshableView();
		listView.setDivider(null);
		listView.setAdapter(null);
		// No selection highlight, no cache colour hint, no scrolling cache and no header or footer
		// dividers, so rows draw without separators or a pressed colour.
		listView.setSelector(android.R.color.transparent);
		listView.setCacheColorHint(0);
		listView.setScrollingCacheEnabled(false);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		// Only pulling down from the top refreshes; there is no pull-up, so paging depends on
		// footerLoader.
		pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshList.setOnRefreshListener(new PullRefreshListener(this));
		// The footer uses lv_bottom_load_item; its load-more listener is set before the scroll
		// listener is attached.
		footerLoader = new LoadMoreHelper(listView, null, R.layout.lv_bottom_load_item);
		footerLoader.setOnLoadMoreListener(new LoadMoreListener(this));
		footerLoader.attachScrollListener();
		// The first page is queued before the condition request, and both run on
		// BackgroundExecutor, so this code does not fix the order in which they finish.
		loadFirstPage(searchBean);
		pullToRefreshList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		fetchData();

		etjiuming.setOnClickListener(new FilterStateUpdater(this));
		// Pressing enter in the name box runs a RefreshRunnable, as an alternative to the search
		// button.
		UiHelper.setOnEnterListener(etjiuming,new RefreshRunnable(this));

		// The footer starts reset and hidden, after the first-page request has been queued.
		footerLoader.reset();
		footerLoader.hideFooter();
	}

	private void fetchData() {
		// Offline, the condition request is skipped without notice, the condition lists keep their
		// contents, and the panel setups stay inert while those lists are empty.
		if (NetAide.isNetworkAvailable(activity)) {
			BackgroundExecutor.execute(new LoadConditionsTask(this));
		}
	}

	/**
	 * Restarts paging at page 1 with the given criteria; used at startup and by the search button.
	 */
	void loadFirstPage(SearchWineBean searchBean) {
		pageIndex = 1;
		loadPage(pageIndex, searchBean);
	}

	/**
	 * Does nothing offline: no wait indicator and no request. Online, the wait indicator is shown
	 * before the task for this page and criteria is queued.
	 */
	final void loadPage(final int page, SearchWineBean searchBean) {
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new GoodsListFetchTask(this, page, searchBean));
		}
	}

	/**
	 * Handles the search button and the three tab headers. Each header branch toggles its own
	 * panel, hides the others and redraws the labels. A label is maincolor when searchBean holds
	 * any of its criteria and blackcolor otherwise. Its arrow is a pack-up icon while its panel is
	 * open and an unfold icon while closed, with a separate icon for set and unset criteria.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn: // 点击搜索
			// An empty name only shows a toast and keeps the list visible; nothing is loaded.
			if (UiHelper.isTextEmpty(etjiuming)) {
				UiHelper.showToast(activity, "请输入酒名");
				pullToRefreshList.setVisibility(View.VISIBLE);
			} else {
				// goodsAdapter may not exist yet; removeAll on the list itself empties it in place
				// and keeps the same list object.
				if(goods !=null && goodsAdapter !=null){
					goods.removeAll(goods);
					goodsAdapter.notifyDataSetChanged();
				}
				loadFirstPage(searchBean);
				pullToRefreshList.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.ll_pailie: // 点击排列状态栏
			// Unlike the other two panels, opening the sort panel leaves the goods list visible.
			if (ll_state1.getVisibility() == View.VISIBLE) {
				ll_state1.setVisibility(View.GONE);
				// Example: after initView orderBy is "1", which is not blank, so the label takes
				// maincolor and the red arrow.
				if(searchBean !=null && UiHelper.isBlank(searchBean.getOrderBy())){
					tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
					tvpailie.setTextColor(getColorValue(R.color.blackcolor));
				}else{
					tvpailie.setTextColor(getColorValue(R.color.maincolor));
					tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
				}
			} else {
				ll_state1.setVisibility(View.VISIBLE);
				if(searchBean !=null && UiHelper.isBlank(searchBean.getOrderBy())){
					tvpailie.setTextColor(getColorValue(R.color.blackcolor));
					tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pack_up_min2, 0);
				}else{
					tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pack_up_min, 0);
					tvpailie.setTextColor(getColorValue(R.color.maincolor));
				}
				// The filter and advanced labels get closed-arrow icons here because both of their
				// panels are hidden just after this block.
				if(searchBean !=null && UiHelper.isBlank(searchBean.getPriceMax()) && UiHelper.isBlank(searchBean.getPriceMin()) && UiHelper.isBlank(searchBean.getAttribute()) && UiHelper.isBlank(searchBean.getKeyword()) ){
					tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
					tvshaixuan.setTextColor(getColorValue(R.color.blackcolor));
				}else{
					tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
					tvshaixuan.setTextColor(getColorValue(R.color.maincolor));
				}
				if(searchBean !=null && UiHelper.isBlank(searchBean.getYearMax()) && UiHelper.isBlank(searchBean.getYearMin()) && UiHelper.isBlank(searchBean.getCountryId()) && UiHelper.isBlank(searchBean.getGrapeId()) ){
					tvgaojishaixuan.setTextColor(getColorValue(R.color.blackcolor));
					tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
				}else{
					tvgaojishaixuan.setTextColor(getColorValue(R.color.maincolor));
					tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
				}
			}
			ll_state3.setVisibility(View.GONE);
			ll_state2.setVisibility(View.GONE);
			// Sort tags and listeners are set up whether the panel has just opened or just closed.
			setupSortTags();
			pullToRefreshList.setVisibility(View.VISIBLE);
			break;

		case R.id.ll_shaixuan: // 点击筛选状态栏
			ll_state1.setVisibility(View.GONE);
			ll_state3.setVisibility(View.GONE);
			if (ll_state2.getVisibility() == View.VISIBLE) {
				ll_state2.setVisibility(View.GONE);
				pullToRefreshList.setVisibility(View.VISIBLE);
				// The filter tab counts as set when any one of price max, price min, attribute or
				// keyword is non-blank.
				if(searchBean !=null && UiHelper.isBlank(searchBean.getPriceMax()) && UiHelper.isBlank(searchBean.getPriceMin()) && UiHelper.isBlank(searchBean.getAttribute()) && UiHelper.isBlank(searchBean.getKeyword()) ){
					tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
					tvshaixuan.setTextColor(getColorValue(R.color.blackcolor));
				}else{
					tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
					tvshaixuan.setTextColor(getColorValue(R.color.maincolor));
				}
			} else {
				ll_state2.setVisibility(View.VISIBLE);
				pullToRefreshList.setVisibility(View.GONE);
				if(searchBean !=null && UiHelper.isBlank(searchBean.getPriceMax()) && UiHelper.isBlank(searchBean.getPriceMin()) && UiHelper.isBlank(searchBean.getAttribute()) && UiHelper.isBlank(searchBean.getKeyword()) ){
					tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pack_up_min2, 0);
					tvshaixuan.setTextColor(getColorValue(R.color.blackcolor));
				}else{
					tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pack_up_min, 0);
					tvshaixuan.setTextColor(getColorValue(R.color.maincolor));
				}
				// The advanced tab counts as set when any one of year max, year min, country id or
				// grape id is non-blank.
				if(searchBean !=null && UiHelper.isBlank(searchBean.getYearMax()) && UiHelper.isBlank(searchBean.getYearMin()) && UiHelper.isBlank(searchBean.getCountryId()) && UiHelper.isBlank(searchBean.getGrapeId()) ){
					tvgaojishaixuan.setTextColor(getColorValue(R.color.blackcolor));
					tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
				}else{
					tvgaojishaixuan.setTextColor(getColorValue(R.color.maincolor));
					tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
				}
				if(searchBean !=null && UiHelper.isBlank(searchBean.getOrderBy())){
					tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
					tvpailie.setTextColor(getColorValue(R.color.blackcolor));
				}else{
					tvpailie.setTextColor(getColorValue(R.color.maincolor));
					tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
				}
			}
			// The grids are rebuilt on both opening and closing; flags are cleared and then
			// restored from searchBean, so unconfirmed taps on the old adapter's items are
			// dropped.
			setupKeywordAndAttributeFilters();
			break;
		case R.id.ll_gaojishaixuan: // 点击高级筛选状态栏
			ll_state1.setVisibility(View.GONE);
			// Same toggle pattern as the filter tab; opening this panel hides the list.
			if (ll_state3.getVisibility() == View.VISIBLE) {
				pullToRefreshList.setVisibility(View.VISIBLE);
				ll_state3.setVisibility(View.GONE);
				if(searchBean !=null && UiHelper.isBlank(searchBean.getYearMax()) && UiHelper.isBlank(searchBean.getYearMin()) && UiHelper.isBlank(searchBean.getCountryId()) && UiHelper.isBlank(searchBean.getGrapeId()) ){
					tvgaojishaixuan.setTextColor(getColorValue(R.color.blackcolor));
					tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
				}else{
					tvgaojishaixuan.setTextColor(getColorValue(R.color.maincolor));
					tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
				}
			} else {
				ll_state3.setVisibility(View.VISIBLE);
				pullToRefreshList.setVisibility(View.GONE);
				if(searchBean !=null && UiHelper.isBlank(searchBean.getYearMax()) && UiHelper.isBlank(searchBean.getYearMin()) && UiHelper.isBlank(searchBean.getCountryId()) && UiHelper.isBlank(searchBean.getGrapeId()) ){
					tvgaojishaixuan.setTextColor(getColorValue(R.color.blackcolor));
					tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pack_up_min2, 0);
				}else{
					tvgaojishaixuan.setTextColor(getColorValue(R.color.maincolor));
					tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pack_up_min, 0);
				}
				if(searchBean !=null && UiHelper.isBlank(searchBean.getOrderBy())){
					tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
					tvpailie.setTextColor(getColorValue(R.color.blackcolor));
				}else{
					tvpailie.setTextColor(getColorValue(R.color.maincolor));
					tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
				}
				if(searchBean !=null && UiHelper.isBlank(searchBean.getPriceMax()) && UiHelper.isBlank(searchBean.getPriceMin()) && UiHelper.isBlank(searchBean.getAttribute()) && UiHelper.isBlank(searchBean.getKeyword()) ){
					tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
					tvshaixuan.setTextColor(getColorValue(R.color.blackcolor));
				}else{
					tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
					tvshaixuan.setTextColor(getColorValue(R.color.maincolor));
				}
			}
			// Hiding the filter panel after the branch means opening the advanced panel always
			// closes it.
			ll_state2.setVisibility(View.GONE);
			setupOriginAndGrapeFilters();

			break;
		}

	}
	
	
	/**
	 * 高级筛选(国家,葡萄)
	 */
	private void setupOriginAndGrapeFilters(){
		// Nothing happens, listeners included, while both countries and grapes are empty.
		// Otherwise each non-empty grid is rebuilt and only items whose value appears in
		// searchBean's comma-separated ids are checked.
		if (!UiHelper.isListEmpty(countries) || !UiHelper.isListEmpty(grapes)) {
			if(!UiHelper.isListEmpty(countries)){
				for(Country country:countries){
					// Clearing every flag first means a blank country id string leaves all
					// countries unchecked.
					country.setChecked(false);
				}
				// The new adapter wraps the same countries list, so the flags set on Country
				// objects are what the grid draws.
				countryAdapter = new CountryAdapter(activity, countries);
				gv_chandi.setAdapter(countryAdapter);
				if(!UiHelper.isBlank(searchBean.getCountryId())){
					// Example: countryId "2,5" splits into "2" and "5". A country whose value is 5
					// matches through String.valueOf and is checked; one whose value is 4 is not.
					// Ids must match that string form exactly.
					String[] countryIds = searchBean.getCountryId().split(",");
					List<String> countryIdList = new ArrayList<>();
					for(int i=0;i<countryIds.length;i++){
						countryIdList.add(countryIds[i]);
					}
					for(Country country:countries){
						if(!UiHelper.isListEmpty(countryIdList) && countryIdList.contains(String.valueOf(country.getValue()))){
							country.setChecked(true);
						}else{
							country.setChecked(false);
						}
						countryAdapter.notifyDataSetChanged();
					}
				}
			}
			if(!UiHelper.isListEmpty(grapes)){
				for(Grape grape:grapes){
					grape.setChecked(false);
				}
				grapeAdapter = new GrapeAdapter(activity, grapes);
				gv_grape.setAdapter(grapeAdapter);
				// Same restore as for countries: grapeId "3,8" checks the grapes whose values give
				// "3" and "8".
				if(!UiHelper.isBlank(searchBean.getGrapeId())){
					String[] grapeIds = searchBean.getGrapeId().split(",");
					List<String> grapeIdList = new ArrayList<>();
					for(int i=0;i<grapeIds.length;i++){
						grapeIdList.add(grapeIds[i]);
					}
					for(Grape grape:grapes){
						if(!UiHelper.isListEmpty(grapeIdList) && grapeIdList.contains(String.valueOf(grape.getValue()))){
							grape.setChecked(true);
						}else{
							grape.setChecked(false);
						}
						grapeAdapter.notifyDataSetChanged();
					}
				}
			}
			// Both listeners are attached again on each call, and setOnClickListener replaces the
			// earlier one.
			clear2_btn.setOnClickListener(new FilterResetListener(this));

			ok2_btn.setOnClickListener(new FilterApplyListener(this));
		}
	}

	/**
	 * 排序选项
	 */
	private void setupSortTags(){
		// Does nothing while orderBys is empty. With exactly four options, their values tag, in
		// list order, the comprehensive, price, high-low and reorder labels. With any other count
		// the tags keep their previous values, but the four click listeners are still attached.
		if(!UiHelper.isListEmpty(orderBys)){
			if(orderBys.size() == 4){
				comprehensiveText.setTag(Integer.valueOf(orderBys.get(0).getValue()));
				priceText.setTag(Integer.valueOf(orderBys.get(1).getValue()));
				highLowText.setTag(Integer.valueOf(orderBys.get(2).getValue()));
				reorderText.setTag(Integer.valueOf(orderBys.get(3).getValue()));
			}
			llzonghe.setOnClickListener(new OrderByFirstTabListener(this));
			lldijiao.setOnClickListener(new OrderBySecondTabListener(this));
			llgaodi.setOnClickListener(new OrderByThirdTabListener(this));
			lltuipaixu.setOnClickListener(new OrderByClickListener(this));
		}
	}
	
	
	/**
	 * 品类,风格筛选
	 */
	private void setupKeywordAndAttributeFilters(){
		// Same pattern as the country and grape panel, but for keywords and attributes, restored
		// from searchBean's keyword and attribute id strings; a section heading is made visible
		// only when its list has items.
		if (!UiHelper.isListEmpty(keywords) || !UiHelper.isListEmpty(attributes)) {
			if(!UiHelper.isListEmpty(keywords)){
				txt_keyword.setVisibility(View.VISIBLE);
				for(Keyword keyword:keywords){
					keyword.setChecked(false);
				}
				keywordAdapter = new KeywordAdapter(activity, keywords);
				gv_keyword.setAdapter(keywordAdapter);
				if(!UiHelper.isBlank(searchBean.getKeyword())){
					// Example: keyword "1,3" checks the keywords whose values give "1" and "3" and
					// unchecks the rest.
					String[] keywordIds = searchBean.getKeyword().split(",");
					List<String> keywordIdList = new ArrayList<>();
					for(int i=0;i<keywordIds.length;i++){
						keywordIdList.add(keywordIds[i]);
					}
					for(Keyword keyword:keywords){
						if(!UiHelper.isListEmpty(keywordIdList) && keywordIdList.contains(String.valueOf(keyword.getValue()))){
							keyword.setChecked(true);
						}else{
							keyword.setChecked(false);
						}
						keywordAdapter.notifyDataSetChanged();
					}
				}
			}
			if(!UiHelper.isListEmpty(attributes)){
				txt_type.setVisibility(View.VISIBLE);
				for(Attribute attribute:attributes){
					attribute.setChecked(false);
				}
				attributeAdapter = new AttributeAdapter(activity, attributes);
				gv_type.setAdapter(attributeAdapter);
				if(!UiHelper.isBlank(searchBean.getAttribute())){
					String[] attributeIds = searchBean.getAttribute().split(",");
					List<String> attributeIdList = new ArrayList<>();
					for(int i=0;i<attributeIds.length;i++){
						attributeIdList.add(attributeIds[i]);
					}
					for(Attribute attribute:attributes){
						if(!UiHelper.isListEmpty(attributeIdList) && attributeIdList.contains(String.valueOf(attribute.getValue()))){
							attribute.setChecked(true);
						}else{
							attribute.setChecked(false);
						}
						attributeAdapter.notifyDataSetChanged();
					}
				}
			}
			// Confirm and clear are attached only when at least one of the two lists has items.
			ok_btn.setOnClickListener(new ConfirmFilterListener(this));
			clear_btn.setOnClickListener(new ResetFilterListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		// The receiver registered in initView is released before the base class tears down.
		unregisterFinishReceiver();
		super.onDestroy();
	}

	/**
	 * Grid adapter for the keyword buttons; it keeps the list it is given, so setChecked calls on
	 * the activity's keywords show after notifyDataSetChanged.
	 */
	class KeywordAdapter extends BaseAdapter {
		/**
		 * This initial list is replaced by the constructor argument.
		 */
		List<Keyword> items = new ArrayList<>();
		private Context context;

		public List<Keyword> getItems() {
			return items;
		}

		public KeywordAdapter(Context context, List<Keyword> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Holder pattern: only when no recycled view is passed is a row inflated (with no
			// parent) and its holder stored in the row's tag; recycled rows reuse the tagged
			// holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gridword_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Keyword keyword = items.get(position);
			holder.button.setText(keyword.getName());
			// The button carries the keyword's value as an Integer tag, so the value travels with
			// the button.
			holder.button.setTag(Integer.valueOf(keyword.getValue()));
			// Checked items draw white text on nbcolor; unchecked items draw black text on
			// gogocolor.
			if (keyword.isChecked()) {
				holder.button.setBackgroundColor(getResources().getColor(R.color.nbcolor));
				holder.button.setTextColor(getResources().getColor(R.color.white));
			} else {
				holder.button.setBackgroundColor(getResources().getColor(R.color.gogocolor));
				holder.button.setTextColor(getResources().getColor(R.color.blackcolor));
			}
			// A fresh listener is bound on every call because a recycled button may now show a
			// different keyword and position.
			holder.button.setOnClickListener(new KeywordClickListener(this, keyword, holder, position));
			return convertView;
		}

	}

	/**
	 * Same row handling as KeywordAdapter, over Attribute items for the type grid.
	 */
	class AttributeAdapter extends BaseAdapter {
		List<Attribute> items = new ArrayList<>();
		private Context context;

		public List<Attribute> getItems() {
			return items;
		}

		public AttributeAdapter(Context context, List<Attribute> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gridword_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Attribute attribute = items.get(position);
			holder.button.setText(attribute.getName());
			holder.button.setTag(Integer.valueOf(attribute.getValue()));
			if (attribute.isChecked()) {
				holder.button.setBackgroundColor(getResources().getColor(R.color.nbcolor));
				holder.button.setTextColor(getResources().getColor(R.color.white));
			} else {
				holder.button.setBackgroundColor(getResources().getColor(R.color.gogocolor));
				holder.button.setTextColor(getResources().getColor(R.color.blackcolor));
			}
			holder.button.setOnClickListener(new AttributeClickListener(this, attribute, holder, position));
			return convertView;
		}
	}

	/**
	 * Same row handling as KeywordAdapter, over Country items for the origin grid in the advanced
	 * panel.
	 */
	class CountryAdapter extends BaseAdapter {
		List<Country> items = new ArrayList<>();
		private Context context;

		public List<Country> getItems() {
			return items;
		}

		public CountryAdapter(Context context, List<Country> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gridword_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Country country = items.get(position);
			holder.button.setText(country.getName());
			// The country's value becomes the button tag, the same value
			// setupOriginAndGrapeFilters compares with searchBean's ids.
			holder.button.setTag(Integer.valueOf(country.getValue()));
			if (country.isChecked()) {
				holder.button.setBackgroundColor(getResources().getColor(R.color.nbcolor));
				holder.button.setTextColor(getResources().getColor(R.color.white));
			} else {
				holder.button.setBackgroundColor(getResources().getColor(R.color.gogocolor));
				holder.button.setTextColor(getResources().getColor(R.color.blackcolor));
			}
			holder.button.setOnClickListener(new CountryClickListener(this, country, holder, position));
			return convertView;
		}
	}

	/**
	 * Same row handling as KeywordAdapter, over Grape items for the grape grid in the advanced
	 * panel.
	 */
	class GrapeAdapter extends BaseAdapter {
		List<Grape> items = new ArrayList<>();
		private Context context;

		public List<Grape> getItems() {
			return items;
		}

		public GrapeAdapter(Context context, List<Grape> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gridword_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Grape grape = items.get(position);
			holder.button.setText(grape.getName());
			holder.button.setTag(Integer.valueOf(grape.getValue()));
			if (grape.isChecked()) {
				holder.button.setBackgroundColor(getResources().getColor(R.color.nbcolor));
				holder.button.setTextColor(getResources().getColor(R.color.white));
			} else {
				holder.button.setBackgroundColor(getResources().getColor(R.color.gogocolor));
				holder.button.setTextColor(getResources().getColor(R.color.blackcolor));
			}
			// A new GrapeClickListener gets this adapter, the grape, the holder and the position
			// on every bind.
			holder.button.setOnClickListener(new GrapeClickListener(this, grape, holder, position));
			return convertView;
		}
	}

	/* grid item holder for the filter adapters */
	class ViewHolder {
		@ViewInject(id = R.id.btn_word)
		Button button;

		/**
		 * Binds button to the btn_word view of the given row; called once for each inflated row.
		 */
		public ViewHolder(View view) {
			ViewInjector.inject(this, view);
		}
	}
}
