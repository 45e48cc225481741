/*
 * Passes the order info through the Alipay SDK's PayTask.pay and forwards the raw result string to
 * the owner's handler as what 1. ZhifubaoHandler parses its status there.
 */
package com.garsatro.findwine.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final ZhifubaoActivity activity;
    /**
     * The order info string, handed to pay unchanged.
     */
    private final String payOrderInfo;

    AlipayPayRunnable(ZhifubaoActivity owner, String orderInfo) {
        activity = owner;
        payOrderInfo = orderInfo;
    }

    @Override
    public void run() {
        String result = new PayTask(activity.activity).pay(payOrderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
