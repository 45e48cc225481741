/*
 * Feeds a list view with orders, one row per order, and rebuilds the goods sub-rows on every bind.
 * It shares the order list, host activity and pendingOrderId with the listeners, callback, task
 * and handler in this package. A confirm tap stores the id, the task posts it, and the handler
 * marks the matching orders received and redraws.
 */
package com.garsatro.findwine.adapter;

import static com.garsatro.findwine.utils.UiHelper.isListEmpty;

import android.app.Activity;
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
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter2 extends BaseAdapter {
	/**
	 * The constructor replaces this list with the caller's own, so addOrders appends to that same
	 * list.
	 */
	List<OrderVo> orders = new ArrayList<OrderVo>();
	Activity activity;
	/**
	 * Id of the order whose confirm-receipt dialog was opened last; ConfirmReceiptTask and
	 * ConfirmReceiptHandler read it.
	 */
	int pendingOrderId;
	
	public OrderListAdapter2(List<OrderVo> orders, Activity activity) {
		this.orders = orders;
		this.activity = activity;
	}
	
	public void addOrders(List<OrderVo> orders) {
		this.orders.addAll(orders);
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
		OrderHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_yifahuo_item, null);
			holder = new OrderHolder(convertView);
			convertView.setTag(holder);
		}
		// The holder is read from the tag in both cases, so new and recycled rows are bound the
		// same way.
		holder = (OrderHolder) convertView.getTag();
		OrderVo item = orders.get(position);
		List<OrderGoodsMsgList> orderGoodsMsgList = item.getOrderGoodsMsgList();
		holder.orderNo.setText(item.getOrderNo());
		// A recycled row still holds goods rows and the contact listener from its last order, so
		// they are replaced before this order's goods are added. Uses the order's contact phone.
		holder.contactButton.setOnClickListener(new CallPhoneListener2(this, item.getContactPhone()));
		holder.goodsContainer.removeAllViews();
		if (!isListEmpty(orderGoodsMsgList)) {
			for (int i = 0; i < orderGoodsMsgList.size(); i++) {
				View itemView = LayoutInflater.from(activity).inflate(
						R.layout.list_order_item, null);
				OrderItemHolder itemHolder = new OrderItemHolder(itemView);
				OrderGoodsMsgList msg = orderGoodsMsgList.get(i);
				String wineId = msg.getGoods().getId() + "";
				itemView.setOnClickListener(new OpenGoodsDetailListener(this, wineId));
				NetAide.loadImage(itemHolder.image,
						msg.getGoods().getCover());
				itemHolder.enName.setText(msg.getGoods().getENName());
				itemHolder.name.setText(msg.getGoods().getName());
				itemHolder.price.setText("￥" + msg.getBuyPrice() + "元");
				// Counts whole boxes only, by integer division of bottles by box size: 14 bottles
				// at 6 per box gives 2 boxes, shown with all 14 bottles. Missing goods or a box
				// size of 0 leave 0 boxes.
				int boxes = 0;
				if (msg.getGoods() != null
						&& msg.getGoods().getBoxSpecType() != 0) {
					boxes = msg.getNumber() / msg.getGoods().getBoxSpecType();
				}
				itemHolder.sum.setText("共" + boxes + "箱" + msg.getNumber() + "瓶");
				// The line total is rounded to one decimal. Price 2.25 times 3 bottles is 6.75;
				// times 10 is 67.5, which rounds to 68, and dividing by 10 gives 6.8. A price
				// string that is not a number makes parseFloat throw.
				float buyPrice = Float.parseFloat(msg.getBuyPrice());
				float lineTotal = (float) Math.round(buyPrice * msg.getNumber() * 10)
						/ 10;
				itemHolder.total.setText("合计：￥" + lineTotal + "元");
				holder.goodsContainer.addView(itemView);
			}
		}
		// The grand total is payment plus logistics cost as floats, so 120.5 and 10 give 130.5. If
		// either string fails to parse, this throws.
		float total = Float.valueOf(item.getPayMoney())
				+ Float.valueOf(item.getLogisticsCost());
		// Ship type 0 labels the cost as an express fee, and any other type labels it as a
		// logistics fee.
		if (item.getShipType() == 0) {
			holder.logistics.setText("快递费用：" + item.getLogisticsCost() + "元，合计"
					+ total + "元");
		} else {
			holder.logistics.setText("物流费用：" + item.getLogisticsCost() + "元，合计"
					+ total + "元");
		}
		// Only received orders hide the button. Setting it visible in every other case stops a
		// recycled row that last showed a received order from keeping it hidden.
		switch (item.getStatus()) {
		case OrderAdapter2.STATUS_RECEIVED:
			holder.confirmButton.setVisibility(View.GONE);
			break;
		default:
			holder.confirmButton.setVisibility(View.VISIBLE);
			break;
		}
		// A new handler and callback on each bind. Both refer to this adapter, so the handler
		// updates the shared orders list.
		ConfirmReceiptHandler handler = new ConfirmReceiptHandler(this);
		ConfirmReceiptCallback callback = new ConfirmReceiptCallback(this, handler );
		holder.confirmButton.setOnClickListener(new ConfirmReceiptClickListener(this, item, callback));
		return convertView;
	}
	
	class OrderHolder {
		@ViewInject(id = R.id.orderno_txt)
		private TextView orderNo;

		@ViewInject(id = R.id.ll_line)
		private View line;

		@ViewInject(id = R.id.ll_goods)
		private LinearLayout goodsContainer;

		@ViewInject(id = R.id.wuliu_txt)
		private TextView logistics;

		@ViewInject(id = R.id.ll_line2)
		private View line2;

		@ViewInject(id = R.id.contact_btn)
		private Button contactButton;

		@ViewInject(id = R.id.denggaishouhuo_btn)
		private Button confirmButton;

		public OrderHolder(View v) {
			ViewInjector.inject(this, v);
		}
	}
	
	class OrderItemHolder {
		@ViewInject(id=R.id.ll_normal)
		private LinearLayout normal;
		@ViewInject(id=R.id.iv_image)
		private ImageView image;
		@ViewInject(id=R.id.enname_txt)
		private TextView enName;
		@ViewInject(id=R.id.name_txt)
		private TextView name;
		@ViewInject(id=R.id.danjia_txt)
		private TextView price;
		@ViewInject(id=R.id.sum_txt)
		private TextView sum;
		@ViewInject(id=R.id.total_txt)
		private TextView total;
		@ViewInject(id=R.id.iv_tag)
		private ImageView tag;
		
		public OrderItemHolder(View v) {
			ViewInjector.inject(this, v);
		}
		
	}
}
