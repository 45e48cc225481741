/*
 * Asks the Alipay SDK's PayTask whether an account exists and posts the answer to the owner's
 * handler as what 2, with a Boolean in obj. ZhifubaoHandler then shows it in a toast.
 */
package com.garsatro.findwine.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayAccountCheckRunnable implements Runnable {
    final ZhifubaoActivity activity;

    AlipayAccountCheckRunnable(ZhifubaoActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        boolean isExist = new PayTask(activity.activity).checkAccountIfExist();
        Message msg = new Message();
        msg.what = 2;
        msg.obj = Boolean.valueOf(isExist);
        activity.handler.sendMessage(msg);
    }
}
