/*
 * Starts payment for one order when clicked, passing the order's goods description, its shipping
 * description, the shop name and the order number to adapter.pay.
 */
package com.garsatro.findwine.adapter;

import android.view.View;

import com.garsatro.findwine.bean.OrderVo;

class OrderDetailClickListener implements View.OnClickListener {

    private final OrderVo order;
    private final String shopName;

    final OrderAdapter2 adapter;

    OrderDetailClickListener(OrderAdapter2 adapter, OrderVo order, String shopName) {
        this.adapter = adapter;
        this.order = order;
        this.shopName = shopName;
    }

    @Override
    public void onClick(View v) {
        adapter.pay(order.getGoodsMsgListDes(), order.getDescriptionByShipOrder(),shopName, order.getOrderNo());
    }
}
