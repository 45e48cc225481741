/*
 * Backs the all-orders list. getView fills each row through bindOrder, which rebuilds the goods
 * lines and returns the row's total. It then shows the button group for the order's status and
 * binds fresh listeners carrying that order, its phone and the total. pay records payingOrderNo
 * and runs PayRunnable2 with the string from getOrderInfo. markOrderPaid moves orders with that
 * number to status 2 and redraws.
 */
package com.garsatro.findwine.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.OrderGoodsMsgList;
import com.garsatro.findwine.bean.OrderVo;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单页面的Adapter。每行按订单状态显示一组按钮：1 待付款（联系、取消、付款），2 待发货（联系、等待发货），
 * 3 已发货（联系、确认收货），4 已收货（联系）；5 已取消不显示按钮。
 */
public class OrderAdapter2 extends BaseAdapter {
	/** 订单状态 */
	static final int STATUS_UNPAID = 1, STATUS_PAID = 2, STATUS_SHIPPED = 3, STATUS_RECEIVED = 4;

	/**
	 * Replaced by the constructor argument, so rows, addOrders and markOrderPaid all work on the
	 * caller's list.
	 */
	List<OrderVo> orders = new ArrayList<OrderVo>();
	/**
	 * Used as the inflater context here and reached through this adapter by the listeners.
	 */
	Activity activity;
	/**
	 * Id of the order whose receipt is being confirmed, set by ReceiveOrderClickListener.
	 */
	int confirmingOrderId;
	/**
	 * Id of the order being cancelled, set by CancelOrderClickListener.
	 */
	int cancellingOrderId;
	/**
	 * Order number of the order last sent to pay, so markOrderPaid finds it.
	 */
	private String payingOrderNo;
	/** 支付结果handler */
	Handler handler = new PayResultHandler2(this);

	/**
	 * The list is kept by reference, so addOrders also adds to the caller's list.
	 */
	public OrderAdapter2(List<OrderVo> orders, Activity activity) {
		this.orders = orders;
		this.activity = activity;
	}

	public void addOrders(List<OrderVo> list) {
		orders.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated without a parent and get their OrderHolder once; recycled rows
		// reuse it from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_allorder_item, null);
			convertView.setTag(new OrderHolder(convertView));
		}
		OrderHolder holder = (OrderHolder) convertView.getTag();
		OrderVo order = orders.get(position);
		// bindOrder runs first because its total is needed by the pay listener below.
		String total = bindOrder(holder, order);
		// Example: status 5 matches none of the four constants, so every button and receivedLayout
		// below is hidden.
		int status = order.getStatus();

		// 按状态显示按钮组
		holder.contact1Button.setVisibility(status == STATUS_UNPAID ? View.VISIBLE : View.GONE);
		holder.cancelButton.setVisibility(status == STATUS_UNPAID ? View.VISIBLE : View.GONE);
		holder.payButton.setVisibility(status == STATUS_UNPAID ? View.VISIBLE : View.GONE);
		// Each status has its own contact button, so at most one of contact1 to contact4 is
		// visible in a row.
		holder.contact2Button.setVisibility(status == STATUS_PAID ? View.VISIBLE : View.GONE);
		holder.waitingButton.setVisibility(status == STATUS_PAID ? View.VISIBLE : View.GONE);
		holder.contact3Button.setVisibility(status == STATUS_SHIPPED ? View.VISIBLE : View.GONE);
		holder.confirmButton.setVisibility(status == STATUS_SHIPPED ? View.VISIBLE : View.GONE);
		// Status 4 shows receivedLayout instead of an action button.
		holder.receivedLayout.setVisibility(status == STATUS_RECEIVED ? View.VISIBLE : View.GONE);
		holder.contact4Button.setVisibility(status == STATUS_RECEIVED ? View.VISIBLE : View.GONE);

		// Listeners are made on each bind, so a click acts on the order now shown in this row.
		String mobile = order.getContactPhone();
		// All four contact listeners get the same phone number; only the visible button can be
		// tapped.
		holder.contact1Button.setOnClickListener(new CallPhoneClickListener2(this, mobile));
		holder.contact2Button.setOnClickListener(new CallPhoneClickListener22(this, mobile));
		holder.contact3Button.setOnClickListener(new CallPhoneClickListener3(this, mobile));
		holder.contact4Button.setOnClickListener(new CallPhoneClickListener4(this, mobile));
		// One callback per bind, shared by this row's cancel and receive buttons.
		OrderActionCallback callback = new OrderActionCallback(this, new OrderOperationHandler(this));
		holder.cancelButton.setOnClickListener(new CancelOrderClickListener(this, order, callback));
		// Example: pay money "100" and freight "10" give the total "110.0", which this listener
		// receives.
		holder.payButton.setOnClickListener(new OrderDetailClickListener(this, order, total));
		holder.confirmButton.setOnClickListener(new ReceiveOrderClickListener(this, order, callback));
		return convertView;
	}

	/**
	 * Fills the order number, the goods lines and the freight line of a row.
	 *
	 * @return the order total, payment plus freight, as shown in the row
	 */
	String bindOrder(OrderHolder holder, OrderVo order) {
		holder.orderNoText.setText(order.getOrderNo());
		// May be null or empty, in which case the row shows no goods lines.
		List<OrderGoodsMsgList> goods = order.getOrderGoodsMsgList();
		// A recycled row still holds the goods lines of its last order.
		holder.goodsContainer.removeAllViews();
		if (!UiHelper.isListEmpty(goods)) {
			for (OrderGoodsMsgList goodsMsg : goods) {
				// Goods lines are inflated afresh on every bind; none are reused.
				View v = LayoutInflater.from(activity).inflate(R.layout.list_order_item, null);
				GoodsHolder gHolder = new GoodsHolder(v);
				// 点击后，打开葡萄酒的详情
				v.setOnClickListener(new WineDetailClickListener(this, goodsMsg.getGoods().getId() + ""));
				NetAide.loadImage(gHolder.image, goodsMsg.getGoods().getCover());
				gHolder.enNameText.setText(goodsMsg.getGoods().getENName());
				gHolder.nameText.setText(goodsMsg.getGoods().getName());
				gHolder.priceText.setText("￥" + goodsMsg.getBuyPrice() + "元");
				// 每箱瓶数不为0时才计算箱数
				int box = 0;
				if (goodsMsg.getGoods().getBoxSpecType() != 0) {
					// Integer division: 14 bottles at 6 per box gives 2 boxes, and the text reads
					// 共2箱14瓶.
					box = goodsMsg.getNumber() / goodsMsg.getGoods().getBoxSpecType();
				}
				gHolder.countText.setText("共" + box + "箱" + goodsMsg.getNumber() + "瓶");
				// 合计，保留一位小数
				float sum = Float.parseFloat(goodsMsg.getBuyPrice()) * goodsMsg.getNumber();
				// BuyPrice must parse as a float. Example: "9.99" times 3 is about 29.97; times 10
				// it rounds to 300, giving 30.0.
				gHolder.totalText.setText("合计：￥" + Math.round(sum * 10) / 10f + "元");
				holder.goodsContainer.addView(v);
			}
		}
		// Both amounts must parse as floats.
		String total = (Float.valueOf(order.getPayMoney()) + Float.valueOf(order.getLogisticsCost())) + "";
		// Ship type 0 labels the freight as express cost; every other value uses the logistics
		// label.
		if (order.getShipType() == 0) {
			holder.logisticsText.setText("快递费用：" + order.getLogisticsCost() + "元，合计" + total + "元");
		} else {
			holder.logisticsText.setText("物流费用：" + order.getLogisticsCost() + "元，合计" + total + "元");
		}
		// Returned in Float's text form, so whole amounts end in ".0".
		return total;
	}

	/**
	 * 支付宝支付。PayTask.pay blocks until the payment ends, so it runs in the background;
	 * PayResultHandler2 shows the result.
	 *
	 * @param subject 商品名称
	 * @param body 商品详情
	 * @param price 支付金额（元）
	 * @param orderNo 商户订单号
	 */
	public void pay(String subject, String body, String price, String orderNo) {
		// Stored before the background work starts; a second pay before markOrderPaid replaces it,
		// so only the latest order can be marked.
		payingOrderNo = orderNo;
		String payInfo = getOrderInfo(subject, body, price, orderNo);
		BackgroundExecutor.execute(new PayRunnable2(this, payInfo));
	}

	/**
	 * 支付成功后，把该订单改为待发货。
	 */
	public void markOrderPaid() {
		// Every order with a matching number is marked; while payingOrderNo is null, nothing
		// matches.
		for (OrderVo order : orders) {
			if (order.getOrderNo() != null && order.getOrderNo().equals(payingOrderNo)) {
				order.setStatus(STATUS_PAID);
			}
		}
		// The redraw switches the row to the status 2 buttons.
		notifyDataSetChanged();
	}

	/**
	 * 构造支付宝订单信息（移动支付参数串）
	 */
	private String getOrderInfo(String subject, String body, String price, String orderNo) {
		// Every value is wrapped in double quotes as given; for example, orderNo "A1" gives
		// out_trade_no="A1".
		String orderInfo = "out_trade_no=" + "\"" + orderNo + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		// 未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";
		return orderInfo;
	}

	/**
	 * View lookups for one order row. A view whose id the row layout lacks stays null.
	 */
	class OrderHolder {
		@ViewInject(id = R.id.orderno_txt)
		TextView orderNoText;
		@ViewInject(id = R.id.ll_line)
		private View line;
		@ViewInject(id = R.id.ll_goods)
		LinearLayout goodsContainer;
		@ViewInject(id = R.id.wuliu_txt)
		TextView logisticsText;
		@ViewInject(id = R.id.ll_line2)
		private View line2;
		@ViewInject(id = R.id.contact_btn)
		Button contactButton;// 待付款页面的联系按钮
		@ViewInject(id = R.id.contact1_btn)
		Button contact1Button;
		@ViewInject(id = R.id.cancelorder_btn)
		Button cancelButton;
		@ViewInject(id = R.id.fukuan_btn)
		Button payButton;
		@ViewInject(id = R.id.contact2_btn)
		Button contact2Button;
		@ViewInject(id = R.id.dengdai_btn)
		Button waitingButton;
		@ViewInject(id = R.id.contact3_btn)
		Button contact3Button;
		@ViewInject(id = R.id.denggaishouhuo_btn)
		Button confirmButton;
		@ViewInject(id = R.id.ll_yishouhuo)
		LinearLayout receivedLayout;
		@ViewInject(id = R.id.contact4_btn)
		Button contact4Button;

		public OrderHolder(View v) {
			ViewInjector.inject(this, v);
		}
	}

	/**
	 * View lookups for one goods line inside an order.
	 */
	class GoodsHolder {
		/**
		 * The fields are private, but bindOrder reads them, which Java allows inside the enclosing
		 * class.
		 */
		@ViewInject(id = R.id.iv_image)
		private ImageView image;
		@ViewInject(id = R.id.enname_txt)
		private TextView enNameText;
		@ViewInject(id = R.id.name_txt)
		private TextView nameText;
		@ViewInject(id = R.id.danjia_txt)
		private TextView priceText;
		@ViewInject(id = R.id.sum_txt)
		private TextView countText;
		@ViewInject(id = R.id.total_txt)
		private TextView totalText;

		public GoodsHolder(View v) {
			ViewInjector.inject(this, v);
		}
	}
}
