/*
 * Binds one row of the unpaid-order list. The row view is inflated or reused, then filled through
 * the shared bindOrder. The cancel and pay buttons show only while the order's status is
 * STATUS_UNPAID. The contact, cancel and pay click listeners are built again for the order at this
 * position.
 */
package com.garsatro.findwine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsatro.findwine.R;
import com.garsatro.findwine.activity.MyOrderActivity;
import com.garsatro.findwine.bean.OrderVo;

import java.util.List;

/**
 * 待付款订单页面的Adapter。每行有联系、取消订单和付款按钮；取消或付款后按钮隐藏。
 * Pay, cancel and their handlers are OrderAdapter2's.
 */
public class OrderListAdapter extends OrderAdapter2 {

	public OrderListAdapter(List<OrderVo> orders, MyOrderActivity activity) {
		super(orders, activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_daifukuan_item, null);
			// The holder is stored as the tag so a reused convertView skips the view lookups; the
			// cast below relies on every row having one.
			convertView.setTag(new OrderHolder(convertView));
		}
		OrderHolder holder = (OrderHolder) convertView.getTag();
		OrderVo order = orders.get(position);
		// The returned total string is kept for the pay button's listener.
		String total = bindOrder(holder, order);

		// 已取消或已付款的订单不再显示取消、付款按钮
		int visibility = order.getStatus() == STATUS_UNPAID ? View.VISIBLE : View.GONE;
		holder.cancelButton.setVisibility(visibility);
		holder.payButton.setVisibility(visibility);

		// Listeners are replaced on every bind, not only at inflate time, because a recycled row
		// may now show a different order.
		holder.contactButton.setOnClickListener(new CallPhoneClickListener2(this, order.getContactPhone()));
		OrderActionCallback callback = new OrderActionCallback(this, new OrderOperationHandler(this));
		holder.cancelButton.setOnClickListener(new CancelOrderClickListener(this, order, callback));
		holder.payButton.setOnClickListener(new OrderDetailClickListener(this, order, total));
		return convertView;
	}
}
