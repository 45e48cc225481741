/*
 * Confirms an order for the cart items handed over in the launching Intent: the list under "list"
 * and the total under "totalprice". The items fill a ListView between two parts: a header for
 * address and payment choice, and a footer for freight, shipping type and remark. Setup starts a
 * background fetch of the default address. showAddress is reached later from the address picker
 * result (request 1000) or from onNewIntent; it fills the header and then starts the freight
 * fetch, so freight waits for an address. The shipping type is fixed once from the cart's total
 * capacity, and the checkout button hands submission to a background task given this activity.
 */
package com.garsatro.findwine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.OrderShopAdapter;
import com.garsatro.findwine.bean.AddressVo;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.bean.YunfeiVO;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.ResultCallback;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;

/**
 * 确认订单activity
 * 
 */
public class CheckOrderActivity extends BaseActivity {
	@ViewInject(value = R.id.rl_head)
	private RelativeLayout headLayout;
	@ViewInject(value = R.id.backLayout)
	private RelativeLayout backLayout;
	@ViewInject(value = R.id.back)
	private ImageView backButton;
	@ViewInject(value = R.id.tv_title)
	private TextView titleText;
	@ViewInject(value = R.id.listview)
	private ListView listView;

	@ViewInject(value = R.id.ll_beizhu)
	private LinearLayout remarkLayout;//没用的layout
	@ViewInject(value = R.id.edit_beizhu)
	private EditText remarkEdit;//没用的edit

	@ViewInject(value = R.id.bottom_layot)
	private LinearLayout bottomLayout;

	
	@ViewInject(value = R.id.heji_txt)
	TextView totalPriceText;
	@ViewInject(value = R.id.jiesuan_btn)
	Button checkoutButton;

	private View headerView;
	HeaderViewHolder headerHolder;

	private View footerView;
	FooterViewHolder footerHolder;

	private OrderShopAdapter cartAdapter;

	

	/**
	 * Read once from the Intent, and 0 when the extra is absent; here it only feeds the bottom
	 * total text.
	 */
	float	totalPrice;

	AddressVo address;

	YunfeiVO yunfei;

	private ArrayList<CartBean> cartList= new ArrayList<>();

	/**
	 * doClick refuses to submit only while this is -1.
	 */
	int payType = 0;
	int shipType = 0;// >18000 => 1, overwise 0;
	
	/**
	 * Built once by buildGoodsIds; stays empty when the cart list is empty.
	 */
	String goodsIds = "";
	Handler handler = new CheckOrderHandler(this);
	/**
	 * Holds this activity and is the callback handed to the shipping-type row's click listener in
	 * initViews.
	 */
	private ResultCallback shipTypeCallback= new ShipTypeListener(this);
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_checkorder);
		initViews();
	}

	/**
	 * Only the checkout button id is handled; clicks from any other view do nothing.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
			case R.id.jiesuan_btn:
				if (payType == -1) {
					UiHelper.showToast(activity, "请选择支付方式");
					return;
				}
				submitOrder();
				break;
		}
	}

	/**
	 * 提交购物车订单
	 */
	private void submitOrder() {
		// Without a network nothing happens: no message, the button stays enabled and no task
		// starts.
		if(NetAide.isNetworkAvailable(activity)){
			// Disabled before submitting so repeated taps cannot start a second submission
			// while the first is in flight. A failed submit enables it again.
			checkoutButton.setEnabled(false);
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new SubmitOrderTask(CheckOrderActivity.this));
		}
	}


	/**
	 * 初始化UI数据
	 */
	private void initViews() {
		// Injection must run first, since every step below reads injected views.
		ViewInjector.inject(activity);
		registerFinishReceiver();
		// Replaces the field's initial empty list; buildGoodsIds and getTotalCapacity both read
		// the result.
		cartList = (ArrayList<CartBean>) getIntent().getSerializableExtra("list");//cartList
		buildGoodsIds();
		totalPrice = getIntent().getFloatExtra("totalprice", 0f);
		UiHelper.log("initViews totalprice=="+totalPrice);

		// Each holder must exist before the call that uses it. So inflateHeader precedes
		// bindHeaderFooter, and inflateFooter precedes both updateFooter and the click listener on
		// the shipping-type row.
		cartAdapter = new OrderShopAdapter(cartList, activity);
		inflateHeader();
		bindHeaderFooter();
		inflateFooter();
		updateFooter();
		footerHolder.shipTypeLayout.setOnClickListener(new ShipTypeClickListener(this, shipTypeCallback));

		listView.setDivider(null);
		listView.setSelector(android.R.color.transparent);
		listView.setCacheColorHint(0);
		listView.setAdapter(cartAdapter);


		// Example: totalPrice 128.5 gives "合计:￥128.5". Both spans start just after the colon, so
		// only "￥128.5" is recolored and drawn at 22 converted to pixels. A whole number prints as
		// "128.0" since the value is a float.
		String priceString = "合计:￥"+totalPrice;
		UiHelper.log("合计 totalprice=="+totalPrice);
		SpannableString sPrice = new SpannableString(priceString);
		sPrice.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(R.color.nbcolor)),
				priceString.indexOf(":")+1, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		//设置字体大小（绝对值,单位：像素）
		AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(DensityUtils.toPx(activity, 22f));

		sPrice.setSpan(bigSpan, priceString.indexOf(":")+1, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalPriceText.setText(sPrice);

		// Shows the wait dialog and starts the default-address fetch; with no network neither
		// happens.
		loadPayInfo();
	}
	
	/**
	 * Joins item IDs with commas in list order, e.g. IDs 5, 9 and 12 give "5,9,12". It appends to
	 * whatever goodsIds already holds, so it relies on running once from initViews.
	 */
	private void buildGoodsIds(){
		if(!UiHelper.isListEmpty(cartList)){
			for(CartBean bean: cartList){
				if(!UiHelper.isBlank(goodsIds)){
					goodsIds = goodsIds+ ","+bean.getID();
				}else{
					goodsIds = ""+bean.getID();
				}
			}
		}
	}

	/**
	 *  获取购物车支付信息
	 */
	private void loadPayInfo() {
		if(NetAide.isNetworkAvailable(activity)){
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new FetchDefaultAddressTask(CheckOrderActivity.this));
		}
	}
	
	
	/**
	 *  获取运费
	 */
	final void loadFreight() {
		if(NetAide.isNetworkAvailable(activity)){
			BackgroundExecutor.execute(new FetchFreightTask(CheckOrderActivity.this));
		}
	}
	
	/**
	 * Sums number × capacity over the cart, e.g. 12 bottles of 750 plus 24 of 750 give 9000 +
	 * 18000 = 27000; an empty list gives 0.
	 */
	final long getTotalCapacity(){
		long totalCapacity = 0;
		if(!UiHelper.isListEmpty(cartList)){
			for(int i = 0; i< cartList.size(); i++){
				int goodsCount = cartList.get(i).getNumber();
				int capacity = cartList.get(i).getGoods().getCapacity();
				totalCapacity = totalCapacity +(goodsCount*capacity);
			}
			return totalCapacity;
		}else{
			return totalCapacity;
		}
	}

	private void bindHeaderFooter() {
		// Removing first keeps a repeated call from adding the same header twice.
		if (headerView != null) {
			listView.removeHeaderView(headerView);
		}
		listView.addHeaderView(headerView);

		headerHolder.addressLayout.setOnClickListener(new AddressClickListener(this));
		// The Alipay row's icon starts visible, so it is shown as the selected payment choice
		// before any tap.
		headerHolder.alipayIcon.setVisibility(View.VISIBLE);

		headerHolder.alipayLayout.setOnClickListener(new AlipaySelectListener(this));
		headerHolder.tenpayLayout.setOnClickListener(new ToggleViewsClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Paired with registerFinishReceiver in initViews.
		unregisterFinishReceiver();
		super.onDestroy();
	}

	/**
	 * 加载头部布局
	 */
	private void inflateHeader() {
		headerView = LayoutInflater.from(activity).inflate(R.layout.header_check_order, null);
		headerHolder = new HeaderViewHolder(headerView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1000 with data is handled, and the result code is not checked. A reply
		// without an "address" extra clears the address through showAddress(null).
		if (requestCode == 1000 && data != null) {
			address = (AddressVo) data.getSerializableExtra("address");
			showAddress(address);
		}
	}

	/**
	 * 加载地址
	 * @param addr
	 */
	void showAddress(AddressVo addr) {
		// Non-null: reveals the name and phone row, hides the spacer and writes province, city,
		// district and detail joined with no separator, then fetches freight. Null hides the row
		// and shows the spacer, with no freight request.
		if (addr != null) {
			headerHolder.namePhoneLayout.setVisibility(View.VISIBLE);
			headerHolder.marginView.setVisibility(View.GONE);
			headerHolder.addressText.setText("收货地址："+ addr.getProvince()+
					addr.getCity()+addr.getDistrict()
					+addr.getDetailAddr());
			headerHolder.nameText.setText(addr.getConsignee());
			headerHolder.phoneText.setText(addr.getPhone());
			loadFreight();
		} else {
			headerHolder.namePhoneLayout.setVisibility(View.GONE);
			headerHolder.marginView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The address is read before super.onNewIntent, and an intent without the extra also
		// clears it.
		if (intent != null) {
			address = (AddressVo) intent.getSerializableExtra("address");
			showAddress(address);
		}
		super.onNewIntent(intent);
	}

	/**
	 * 加载底部布局。 1 物流运输 0 快递运输
	 */
	private void updateFooter() {
		if (footerView != null) {
			listView.removeHeaderView(footerView);
		}
		listView.addFooterView(footerView);

		// 物流运输
		if (getTotalCapacity() > 18000) {
			footerHolder.freightTitleText.setText("物流运输,费用：");
			shipType = 1;
			// 快递运输
		} else {
			footerHolder.freightTitleText.setText("快递运输,费用：");
			shipType = 0;
		}
	}

	private void inflateFooter() {
		footerView = LayoutInflater.from(activity).inflate(R.layout.footer_check_order, null);
		footerHolder = new FooterViewHolder(footerView);
	}

	/**
	 * Holds the header's views, bound by ViewInjector against the header layout rather than the
	 * activity, so it must be built after the header is inflated.
	 */
	class HeaderViewHolder {
		@ViewInject(value = R.id.ll_namephone)
		LinearLayout namePhoneLayout;

		@ViewInject(value = R.id.tv_name)
		TextView nameText;

		@ViewInject(value = R.id.tv_phone)
		TextView phoneText;

		@ViewInject(value = R.id.mar_view)
		View marginView;
		
		@ViewInject(value = R.id.ll_address)
		LinearLayout addressLayout;

		@ViewInject(value = R.id.tv_address)
		TextView addressText;

		@ViewInject(value = R.id.ll_zfway)
		LinearLayout payWayLayout;

		@ViewInject(value = R.id.iv_zfway)
		ImageView payWayIcon;

		@ViewInject(value = R.id.ll_zfb)
		LinearLayout alipayLayout;

		@ViewInject(value = R.id.iv_zfb)
		ImageView alipayIcon;

		@ViewInject(value = R.id.line_zfb)
		View alipayLine;

		@ViewInject(value = R.id.ll_we)
		LinearLayout wechatLayout;

		@ViewInject(value = R.id.iv_we)
		ImageView wechatIcon;

		@ViewInject(value = R.id.line_we)
		View wechatLine;

		@ViewInject(value = R.id.ll_cft)
		LinearLayout tenpayLayout;

		@ViewInject(value = R.id.iv_cft)
		ImageView tenpayIcon;

		@ViewInject(value = R.id.line_cft)
		View tenpayLine;

		public HeaderViewHolder(View headerView) {
			ViewInjector.injectHolder(this, headerView);
		}
	}

	/**
	 * Footer counterpart of HeaderViewHolder; its private fields stay reachable from the outer
	 * activity because it is an inner class.
	 */
	class FooterViewHolder {

		@ViewInject(value = R.id.yunfeititle)
		private TextView freightTitleText;

		@ViewInject(value = R.id.tv_yunfie)
		TextView freightText;

		@ViewInject(value = R.id.ll_beizhu)
		private LinearLayout footerRemarkLayout;

		@ViewInject(value = R.id.edit_beizhu)
		EditText footerRemarkEdit;

		@ViewInject(value = R.id.ll_shiptype)
		private LinearLayout shipTypeLayout;

		@ViewInject(value = R.id.tv_shiptype)
		TextView shipTypeText;

		public FooterViewHolder(View footerView) {
			ViewInjector.injectHolder(this, footerView);
		}
	}

}
