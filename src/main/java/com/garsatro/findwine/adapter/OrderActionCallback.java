/*
 * Receives the answers from the order dialogs and starts the matching network task on
 * BackgroundExecutor. onConfirm runs ConfirmReceiptTask2, onAction with "del" runs
 * DeleteOrderTask, and onCancel does nothing. Both tasks share the one Handler given here, so
 * their result codes (1/-2 and 0/-1) must match what that handler expects. A please-wait indicator
 * is shown before each task, and the handler is expected to dismiss it.
 */
package com.garsatro.findwine.adapter;

import android.os.Handler;

import com.garsatro.findwine.utils.ActionCallback;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;

class OrderActionCallback implements ActionCallback {

    private final Handler handler;

    final OrderAdapter2 adapter;

    OrderActionCallback(OrderAdapter2 adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void onCancel(String actionParam) {

    }

    @Override
    public void onConfirm() {
        // Without a network nothing happens at all: no indicator, no request and no message.
        if (NetAide.isNetworkAvailable(adapter.activity)) {
            UiHelper.showPleaseWait(adapter.activity);
            BackgroundExecutor.execute(new ConfirmReceiptTask2(this, handler));
        }
    }

    @Override
    public void onAction(String actionParam) {
        // Only the parameter "del" triggers the cancellation; any other value is ignored.
        if ("del".equals(actionParam)) {
            if (NetAide.isNetworkAvailable(adapter.activity)) {
                UiHelper.showPleaseWait(adapter.activity);
                BackgroundExecutor.execute(new DeleteOrderTask(this, handler));
            }
        }
    }
}
