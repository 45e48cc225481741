/*
 * Runs Alipay's PayTask.pay with the prepared payment info off the UI thread, because that call
 * blocks until the payment screen returns. It then posts the raw result string to the adapter's
 * handler as message 1.
 */
package com.garsatro.findwine.adapter;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable2 implements Runnable {

    private final String payInfo;

    final OrderAdapter2 adapter;

    PayRunnable2(OrderAdapter2 adapter, String payInfo) {
        this.adapter = adapter;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(adapter.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);

        Message msg  = new Message();
        // Code 1 is the case the payment result handler parses; any other code would be ignored by
        // its default branch.
        msg.what = 1;
        msg.obj = result;
        adapter.handler.sendMessage(msg);
    }
}
