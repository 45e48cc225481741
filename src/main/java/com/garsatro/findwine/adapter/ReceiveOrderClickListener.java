/*
 * Begins confirming receipt of an order: the click stores the order's id in
 * adapter.confirmingOrderId, then shows a TipDialog whose callback sends the request if the user
 * confirms.
 */
package com.garsatro.findwine.adapter;

import android.view.View;

import com.garsatro.findwine.bean.OrderVo;
import com.garsatro.findwine.utils.ActionCallback;
import com.garsatro.findwine.utils.TipDialog;

class ReceiveOrderClickListener implements View.OnClickListener {

    private final ActionCallback callback;
    private final OrderVo order;

    final OrderAdapter2 adapter;

    ReceiveOrderClickListener(OrderAdapter2 adapter, OrderVo order, ActionCallback callback) {
        this.adapter = adapter;
        this.order = order;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // This is set before the dialog so that the request and the later status update both use
        // this order. A click on another row first replaces it.
        adapter.confirmingOrderId = order.getId();
        TipDialog tipDialog = new TipDialog(callback);
        tipDialog.show(adapter.activity, "收货提示", "您确定已经收到酒了吗？");
    }
}
