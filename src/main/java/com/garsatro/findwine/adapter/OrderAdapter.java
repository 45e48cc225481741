/*
 * Renders a list of orders (OrderVo) in list_daifahuo_item rows. Each row shows the order number,
 * a contact button that calls the order's phone through CallPhoneListener, one list_order_item
 * view per goods line, and a line giving the shipping fee and the order total. The caller's list
 * is kept by reference, and appendOrders adds to it. Goods views are not recycled: each bind
 * clears the row's goods container and inflates them anew, each opening the wine's details through
 * OpenWineDetailListener.
 */
package com.garsatro.findwine.adapter;

import android.content.Context;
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
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页面的Adapter
 * 
 */
public class OrderAdapter extends BaseAdapter {
	private List<OrderVo> orders = new ArrayList<OrderVo>();
	Context context;

	public OrderAdapter(List<OrderVo> mOrders, Context ctx) {
		orders = mOrders;
		context = ctx;
	}

	/**
	 * Appends the next batch after the current orders and redraws once.
	 */
	public void appendOrders(List<OrderVo> list) {
		orders.addAll(list);
		super.notifyDataSetChanged();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_daifahuo_item, null);
			convertView.setTag(new OrderViewHolder(convertView));
		}
		OrderViewHolder holder = (OrderViewHolder) convertView.getTag();
		OrderVo order = orders.get(position);
		List<OrderGoodsMsgList> goods = order.getOrderGoodsMsgList();

		holder.orderNoText.setText(order.getOrderNo());

		// 联系电话
		String mobile = order.getContactPhone();
		// The contact button gets its listener on every bind, with the order's own number.
		holder.contactButton.setOnClickListener(new CallPhoneListener(this,mobile));

		// 商品列表
		holder.goodsContainer.removeAllViews();
		// The container was just cleared, so a reused row never keeps goods from the order it
		// showed before; an empty goods list leaves it empty.
		if (!UiHelper.isListEmpty(goods)) {
			for (int i = 0; i < goods.size(); i++) {
				View v = LayoutInflater.from(context).inflate(R.layout.list_order_item, null);
				OrderGoodsViewHolder gViewHolder = new OrderGoodsViewHolder(v);
				final OrderGoodsMsgList goodsMsgList = goods.get(i);
				// 点击后，打开葡萄酒的详情
				String goodId =  goodsMsgList.getGoods().getId()+"";
				v.setOnClickListener(new OpenWineDetailListener(this,goodId));

				// 图片
				NetAide.loadImage(gViewHolder.image, goodsMsgList.getGoods().getCover());
				// 英文名
				gViewHolder.enNameText.setText(goodsMsgList.getGoods().getENName());
				// 中文名
				gViewHolder.nameText.setText(goodsMsgList.getGoods().getName());

				// 单价
				gViewHolder.priceText.setText("￥" + goodsMsgList.getBuyPrice() + "元");
				// 每箱瓶数不为0时才计算箱数
				int box = 0;
				// Whole boxes use integer division of bottle count by bottles per box: 14 bottles
				// at 6 per box give 2, shown as 共2箱14瓶; a spec of 0 leaves box at 0.
				if (goodsMsgList.getGoods() != null && goodsMsgList.getGoods().getBoxSpecType() != 0) {
					box = goodsMsgList.getNumber() / goodsMsgList.getGoods().getBoxSpecType();
				}

				String boxAndAmount = "共" + box + "箱" + goodsMsgList.getNumber() + "瓶";

				// 瓶和箱的数量
				gViewHolder.countText.setText(boxAndAmount);

				// 合计，保留一位小数
				float sum = Float.parseFloat(goodsMsgList.getBuyPrice()) * goodsMsgList.getNumber();
				// Multiplying by 10, rounding and dividing by 10 keeps one decimal: price "9.99"
				// times 2 is about 19.98, 199.8 rounds to 200, and it is shown as 20.0.
				gViewHolder.totalText.setText("合计：￥" + Math.round(sum * 10) / (float) 10 + "元");
				
				holder.goodsContainer.addView(v);
			}
		}
		
		// Both amounts are strings parsed as floats, so a non-numeric value throws
		// NumberFormatException; "100" and "10" give the text 110.0.
		String total = (Float.valueOf(order.getPayMoney())+Float.valueOf(order.getLogisticsCost()))+"";

		// Ship type 0 labels the fee as a courier fee; every other type labels it a logistics fee,
		// with the same total.
		if (order.getShipType() == 0) {
			holder.logisticsText.setText("快递费用：" + order.getLogisticsCost() + "元，合计" + total + "元");
		} else {
			holder.logisticsText.setText("物流费用：" + order.getLogisticsCost() + "元，合计" + total + "元");
		}


		return convertView;
	}

	class OrderViewHolder {
		@ViewInject(id = R.id.orderno_txt)
		private TextView orderNoText;
		@ViewInject(id = R.id.ll_line)
		private View line;
		@ViewInject(id = R.id.ll_goods)
		private LinearLayout goodsContainer;
		@ViewInject(id = R.id.wuliu_txt)
		private TextView logisticsText;
		@ViewInject(id = R.id.ll_line2)
		private View line2;
		@ViewInject(id = R.id.contact_btn)
		private Button contactButton;
		@ViewInject(id = R.id.dengdaifahuo_btn)
		private Button waitingButton;

		public OrderViewHolder(View v) {
			ViewInjector.inject(this, v);
		}
	}

	/**
	 * Built fresh for each inflated goods view and not stored in a tag, since goods views are
	 * recreated on every bind.
	 */
	class OrderGoodsViewHolder {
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
		@ViewInject(id = R.id.ll_normal)
		private LinearLayout normalLayout;
		@ViewInject(id = R.id.iv_tag)
		private ImageView tagImage;

		public OrderGoodsViewHolder(View v) {
			ViewInjector.inject(this, v);
		}
	}
}
