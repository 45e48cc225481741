/*
 * Begins cancelling an order: the click stores the order's id in the adapter's cancellingOrderId,
 * then opens a TipDialog2 that asks the user to confirm and passes the answer to the given
 * callback.
 */
package com.garsatro.findwine.adapter;

import android.view.View;

import com.garsatro.findwine.bean.OrderVo;
import com.garsatro.findwine.utils.ActionCallback;
import com.garsatro.findwine.utils.TipDialog2;

class CancelOrderClickListener implements View.OnClickListener {

    private final ActionCallback callback;
    private final OrderVo order;

    final OrderAdapter2 adapter;

    CancelOrderClickListener(OrderAdapter2 adapter, OrderVo order, ActionCallback callback) {
        this.adapter = adapter;
        this.order = order;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // This must be set before the dialog opens, because DeleteOrderTask reads this shared
        // field rather than being given the id. A click on another row overwrites it.
        adapter.cancellingOrderId = order.getId();
        TipDialog2 tipDialog = new TipDialog2(callback);
        tipDialog.showWithText(adapter.activity,"取消提示","您确定要取消订单吗？");
    }
}
