/*
 * Shows one wine product, chosen by the "wineId" intent extra, and lets a logged-in user share it,
 * open the cart, request a sample, toggle a favourite, add it to the cart or order it. onCreate
 * calls initView, which fills the annotated view fields, starts FetchGoodsTask on
 * BackgroundExecutor behind a please-wait dialog, and registers the IWXAPI instance. Clicks arrive
 * in doClick, which gates every action on login. Adding to the cart and ordering share one bottom
 * dialog built by addToCart and differ only in orderMode. Its listeners and tasks receive this
 * activity, so the shared fields goods, countEdit, maxBoxCount and orderMode must be set before
 * they run.
 */
package com.garsatro.findwine.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.AddCarBean;
import com.garsatro.findwine.bean.Goods;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.BitmapUtils;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;
import com.garsatro.findwine.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


/**
 * 找酒详情页
 */
@SuppressLint("DefaultLocale")
public class WineGoodDetailsActivity extends BaseActivity {
	/**
	 * Fields marked with ViewInject are assigned by ViewInjector.inject in initView, so none of
	 * them may be touched before that call.
	 */
	@ViewInject(R.id.area_txt)
	TextView areaTxt;// 产地
	@ViewInject(R.id.jibie_txt)
	TextView gradeTxt;// 级别
	@ViewInject(R.id.year_txt)
	TextView yearTxt;// 年份
	@ViewInject(R.id.jiujingdu_txt)
	TextView alcoholTxt;// 酒精度
	@ViewInject(R.id.putaopinzhong_txt)
	TextView grapeVarietyTxt;// 葡萄品种
	@ViewInject(R.id.jiuse_txt)
	TextView colorTxt;// 颜色
	@ViewInject(R.id.jiuse_view)
	ImageView colorView;// 酒色

	@ViewInject(R.id.jiusai_txt)
	TextView awardTxt;// 酒赛奖项
	@ViewInject(R.id.jiubiao_txt)
	TextView scoreTxt;// 酒标
	@ViewInject(R.id.meixiangguige_txt)
	TextView specTxt;// 每箱规格
	@ViewInject(R.id.baozhuangxiang_txt)
	TextView packagingTxt;// 包装箱
	@ViewInject(R.id.rongliang_txt)
	TextView capacityTxt;// 容量
	@ViewInject(R.id.peican_txt)
	TextView pairingTxt;// 配餐
	@ViewInject(R.id.jiuping_txt)
	TextView bottleTxt;
	@ViewInject(R.id.xiangxi_txt)
	WebView detailWebView;// 酒款详细介绍

	@ViewInject(R.id.des_txt)
	private TextView descTxt;// 酒的简介描述

	@ViewInject(R.id.ll_suoqusample)
	LinearLayout sampleLayout;// 索取样品

	@ViewInject(R.id.ll_collect)
	private LinearLayout collectLayout;// 收藏

	@ViewInject(R.id.iv_collect)
	ImageView collectIcon;// 收藏 图标

	@ViewInject(R.id.shoucang_txt)
	TextView collectTxt;// 收藏文字

	@ViewInject(R.id.addcart_btn)
	private Button addCartBtn;// 加入购物车按钮

	@ViewInject(R.id.order_btn)
	private Button orderBtn;// 下单按钮

	/**
	 * Set once in initView; a sample request loads another id without changing this field.
	 */
	private String wineId;// 酒款id

	/**
	 * 分享缩略图边长
	 */
	private static final int THUMB_SIZE = 150;

	private View contentView;

	@ViewInject(R.id.rl_head)
	private RelativeLayout headLayout;

	@ViewInject(R.id.backLayout)
	private RelativeLayout backLayout;

	@ViewInject(R.id.back)
	private ImageView backButton;

	@ViewInject(R.id.tv_title)
	private TextView titleTxt;

	@ViewInject(R.id.tv_share)
	private Button shareBtn;

	@ViewInject(R.id.car_iv)
	private ImageView carIcon;// 购物车按钮

	@ViewInject(R.id.fl_layout)
	FrameLayout flLayout;

	@ViewInject(R.id.ll_iv)
	private LinearLayout ivLayout;// 轮播图片roll view

	@ViewInject(R.id.wine_iv)
	ImageView wineImage;// 酒的正面图

	@ViewInject(R.id.name_txt)
	TextView nameTxt;// 汉语名称

	@ViewInject(R.id.ename_txt)
	TextView englishNameTxt;// 英文名称

	@ViewInject(R.id.maidian_txt)
	TextView marketingTxt;// 营销卖点

	@ViewInject(R.id.jingnei_txt)
	TextView domesticTxt;// 境内

	@ViewInject(R.id.jingwai_txt)
	TextView foreignTxt;// 境外

	@ViewInject(R.id.pifatitle_txt)
	TextView priceTitleTxt;

	@ViewInject(R.id.pifa_txt)
	TextView priceTxt;// 酒的批发价

	@ViewInject(R.id.lingshoutitle_txt)
	TextView retailTitleTxt;// 零售售价

	@ViewInject(R.id.lingshou_txt)
	TextView retailTxt;// 零售售价

	@ViewInject(R.id.ll_tag)
	LinearLayout tagLayout;// 自定义标签

	@ViewInject(R.id.tagstr_txt1)
	TextView tagTxt1;

	@ViewInject(R.id.tagstr_txt2)
	TextView tagTxt2;

	@ViewInject(R.id.tagstr_txt3)
	TextView tagTxt3;

	@ViewInject(R.id.tagstr_txt4)
	TextView tagTxt4;

	@ViewInject(R.id.daohuodate_txt)
	TextView arrivalDateTxt;// 到货日期

	@ViewInject(R.id.minpurchase_txt)
	TextView minPurchaseTxt;// 起购数量

	@ViewInject(R.id.kucun_txt)
	TextView stockTxt;// 库存数量

	/**
	 * Stock in whole boxes, computed in addToCart: stock 60 with 6 bottles per box gives 10. It
	 * stays 0 before the first dialog or when the box spec is 0.
	 */
	int maxBoxCount = 0;

	Handler addCartHandler = new AddCartHandler(this);
	Handler detailsHandler = new GoodDetailsHandler(this);

	/**
	 * Null until a load result is stored, yet addToCart and the sample request dereference it.
	 */
	Goods goods;

	/**
	 * Replaced each time addToCart builds a dialog, so it always refers to the quantity field of
	 * the latest dialog.
	 */
	EditText countEdit;
	/**
	 * Set by doClick before addToCart: false for add-to-cart, true for order. The same dialog
	 * serves both.
	 */
	boolean orderMode = false;

	IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wine_goods_details);
		initView();
	}

	/**
	 * Reads the goods field rather than the mgood argument. A new bean, dialog and set of
	 * listeners is created on every call.
	 */
	private void addToCart(Goods mgood) {
		final AddCarBean bean = new AddCarBean();
		bean.setGoodsId(goods.getId());
		Dialog dialog = UiHelper.createBottomDialog(activity,
				R.layout.layout_add_cart);
		countEdit = (EditText) dialog.findViewById(R.id.shuliang_edit);
		if (!UiHelper.isBlank(countEdit.getText().toString().trim())) {
			countEdit.setSelection(countEdit.getText().toString().trim()
					.length());
		}

		ImageView goodImageView = (ImageView) dialog
				.findViewById(R.id.iv_image);
		NetAide.loadImage(goodImageView, goods.getCover());

		EditText minBtn = (EditText) dialog.findViewById(R.id.min_btn);
		EditText addBtn = (EditText) dialog.findViewById(R.id.add_btn);
		Button neiBtn = (Button) dialog.findViewById(R.id.jingnei_btn);
		Button wBtn = (Button) dialog.findViewById(R.id.jingwai_btn);
		Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
		TextView priceTxt = (TextView) dialog.findViewById(R.id.price_txt);
		TextView stockTxt = (TextView) dialog.findViewById(R.id.stock_txt);
		TextView remarkTxt = (TextView) dialog.findViewById(R.id.remark_txt);
		TextView numsTxt = (TextView) dialog.findViewById(R.id.nums_txt);
		ImageView closeIV = (ImageView) dialog.findViewById(R.id.iv_close);
		TextView danweiTxt = (TextView) dialog
				.findViewById(R.id.goumaidanwei_txt);

		if ("true".equals(goods.getIsSample())) {
			danweiTxt.setText("购买数量(瓶)");
		} else {
			danweiTxt.setText("购买数量(箱)");
		}

		// Bottles in the minimum purchase: 6 bottles per box times a minimum of 2 gives 12.
		int nums = goods.getBoxSpecType() * goods.getMinPurchasing();

		// Rounded to one decimal: price "12.34" × 12 = 148.08, ×10 = 1480.8, Math.round gives
		// 1481, /10f gives 148.1. A price string that is not numeric throws here.
		float totalPrice = Math.round(Float.parseFloat(goods.getPrice()) * nums
				* 10) / 10f;

		// priceShow 1 shows prices only when logged in with state 3, and 2 always shows them. Any
		// other value leaves priceTxt and numsTxt as the layout defines them.
		if (goods.getPriceShow() == 1) {// 只有正式用户登录了才显示价格
			if (UserPrefs.isLoggedIn() && UserPrefs.getState() == 3) {// 正式用户登录显示
				priceTxt.setText("￥" + goods.getPrice());
				String temp = "合计：" + nums + " 瓶 ￥" + totalPrice + "";
				SpannableString variableSS = new SpannableString(temp);
				// The span runs from the "￥" to the end of the text, so only the amount takes the
				// colour.
				variableSS.setSpan(new ForegroundColorSpan(activity
						.getResources().getColor(R.color.nbcolor)), variableSS
						.toString().indexOf("￥"), variableSS.toString()
						.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				numsTxt.setText(variableSS);
			} else {// 未登录或者非正式用户显示
				priceTxt.setText("正式用户可见");
				numsTxt.setText("合计：" + nums + " 瓶");
			}
		} else if (goods.getPriceShow() == 2) {// 显示价格
			priceTxt.setText("￥" + goods.getPrice());
			String temp = "合计：" + nums + " 瓶 ￥" + totalPrice + "";
			SpannableString variableSS = new SpannableString(temp);
			variableSS.setSpan(new ForegroundColorSpan(activity.getResources()
					.getColor(R.color.nbcolor)), variableSS.toString()
					.indexOf("￥"), variableSS.toString().length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			numsTxt.setText(variableSS);
		}

		stockTxt.setText("库存：" + goods.getStockCount() + "瓶");
		// Done before the text watcher is attached below, so setting the initial quantity does not
		// fire QuantityTextWatcher.
		countEdit.setText("" + goods.getMinPurchasing());
		countEdit.setSelection(countEdit.getText().toString().trim().length());

		// Guards the division: a box spec of 0 would throw ArithmeticException.
		if (goods.getBoxSpecType() != 0) {
			maxBoxCount = goods.getStockCount() / goods.getBoxSpecType();
		}

		// Price type 1 is the default; the two switch listeners receive the bean and can change
		// it.
		bean.setPriceType(1);
		// Posted to the view's queue so it runs only after the dialog's views are attached.
		countEdit.post(new ShowCountKeyboardRunnable(this));

		minBtn.setOnClickListener(new QuantityMinusListener(this, numsTxt));

		closeIV.setOnClickListener(new DialogDismissListener(this, dialog));

		// For samples the quantity stays fixed at the minimum purchase; the unit label above says
		// bottles instead of boxes.
		if ("true".equals(goods.getIsSample())) {
			countEdit.setFocusable(false);
			countEdit.setEnabled(false);
		} else {
			countEdit.setFocusable(true);
			countEdit.setEnabled(true);
		}

		countEdit.setOnClickListener(new QuantityInputTypeListener(this));

		countEdit.addTextChangedListener(new QuantityTextWatcher(this,
				numsTxt));

		addBtn.setOnClickListener(new QuantityIncreaseListener(this, numsTxt));

		neiBtn.setOnClickListener(new PriceTypeSwitchListener(this, neiBtn,
				wBtn, priceTxt, bean, stockTxt));

		wBtn.setOnClickListener(new PriceTypeClickListener(this, neiBtn, wBtn,
				priceTxt, bean, stockTxt));

		okBtn.setOnClickListener(new BuyClickListener(this, bean, dialog));
		dialog.show();
	}

	/**
	 * Without a network it returns silently, showing no message and leaving the dialog open.
	 */
	final void submitCart(final Dialog dialog, final AddCarBean item) {
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new AddToCartTask(this, item, dialog));
		}
	}

	/**
	 * Injection must come first because every later step uses injected fields. flLayout starts
	 * hidden while the first load runs.
	 */
	private void initView() {
		ViewInjector.inject(activity);
		registerFinishReceiver();
		wineId = getIntent().getStringExtra("wineId");// 获取对应的wineId
		UiHelper.log("wineGoodDetails wineId==" + wineId);
		flLayout.setVisibility(View.GONE);

		// 开启网络请求，加载数据
		loadGoods(wineId);
		// The app is registered with APP_ID here, before any share can call shareWeixin.
		wxApi = WXAPIFactory.createWXAPI(activity, WXEntryActivity.APP_ID);
		wxApi.registerApp(WXEntryActivity.APP_ID);
	}

	/**
	 * Does nothing without a network: no request is made and no wait dialog is shown.
	 */
	private void loadGoods(String wineId) {
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new FetchGoodsTask(this, wineId));
		}
	}

	/**
	 * Every branch checks login first. A logged-out user gets LoginActivity and a toast, and this
	 * activity finishes, so the product must be reopened afterwards.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		// 分享
		case R.id.tv_share:
			if (!UserPrefs.isLoggedIn()) {
				UiHelper.openActivity(activity, LoginActivity.class);
				UiHelper.showToast(activity, "您还未登录");
				finish();
			} else {
				// Shares only when isAppInstalled finds the "com.tencent.mm" package; scene 1 is
				// passed through to ShareInfoTask.
				if (UiHelper.isAppInstalled(this, "com.tencent.mm", true)) {
					shareWeixin(1);
				}
			}
			break;
		// 点击购物车按钮，到达购物车页面
		case R.id.car_iv:
			if (!UserPrefs.isLoggedIn()) {
				UiHelper.openActivity(activity, LoginActivity.class);
				UiHelper.showToast(activity, "您还未登录");
				finish();
			} else {
				// One broadcast carries code 1 to the main screen; the second uses the finish
				// action, and this activity then finishes itself.
				sendBroadcast(new Intent("com.garsatro.findwine.main.turn.shouye")
						.putExtra("code", 1));// 发送广播，通知主页跳转
				sendBroadcast(new Intent("com.garsatro.findwine.activitys.finish"));
				finish();
			}
			break;
		// 索取样品
		case R.id.ll_suoqusample:
			if (!UserPrefs.isLoggedIn()) {
				UiHelper.openActivity(activity, LoginActivity.class);
				UiHelper.showToast(activity, "您还未登录");
				finish();
			} else {
				// Reloads this page in place with the sample's id, hiding flLayout as the first
				// load does.
				flLayout.setVisibility(View.GONE);
				loadGoods(String.valueOf(goods.getSampleId()));
				// 开启网络请求，加载数据
			}
			break;
		// 收藏
		case R.id.ll_collect:
			if (!UserPrefs.isLoggedIn()) {
				UiHelper.openActivity(activity, LoginActivity.class);
				UiHelper.showToast(activity, "您还未登录");
				finish();
			} else {
				toggleCollect();
			}
			break;
		// 加入购物车
		case R.id.addcart_btn:
			// Set before the login check, so it changes even when the user is redirected to login.
			orderMode = false;
			if (!UserPrefs.isLoggedIn()) {
				UiHelper.openActivity(activity, LoginActivity.class);
				UiHelper.showToast(activity, "您还未登录");
				finish();
			} else {
				addToCart(goods);
			}
			break;
		// 下单
		case R.id.order_btn:
			orderMode = true;
			if (!UserPrefs.isLoggedIn()) {
				UiHelper.openActivity(activity, LoginActivity.class);
				UiHelper.showToast(activity, "您还未登录");
				finish();
			} else {
				addToCart(goods);
			}
			break;
		}
	}

	protected void shareWeixin(int scene) {
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new ShareInfoTask(this, scene));
		}
	}

	final String getAppName() {
		return "找酒神器";
	}

	@SuppressLint("DefaultLocale")
	final byte[] getShareThumb() throws Exception {
		Bitmap icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
		Bitmap thumb = Bitmap.createScaledBitmap(icon,
				THUMB_SIZE, THUMB_SIZE, true);
		icon.recycle();
		return BitmapUtils.toByteArray(thumb, true);
	}

	final String getShareUrl() {
		return "http://www.shop.example/";
	}

	/**
	 * 添加收藏或取消收藏
	 */
	private void toggleCollect() {
		// The choice rests on the label text, so whatever handles the task results must keep
		// collectTxt in step with the real favourite state.
		if ("已收藏".equals(collectTxt.getText().toString().trim())) {
			if (NetAide.isNetworkAvailable(activity)) {
				UiHelper.showPleaseWait(activity);
				BackgroundExecutor.execute(new RemoveFavoriteTask(this));
			}
		} else {
			if (NetAide.isNetworkAvailable(activity)) {
				UiHelper.showPleaseWait(activity);
				BackgroundExecutor.execute(new AddFavoriteTask(this));
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerFinishReceiver in initView and runs before super.onDestroy.
		unregisterFinishReceiver();
		super.onDestroy();
	}
}
