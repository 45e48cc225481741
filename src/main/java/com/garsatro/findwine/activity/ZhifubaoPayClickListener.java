/*
 * Forwards each tap on the pay button to ZhifubaoActivity.pay, which checks the amount first.
 */
package com.garsatro.findwine.activity;

import android.view.View;

/**
 * “支付”按钮点击监听器
 */
class ZhifubaoPayClickListener implements View.OnClickListener {
    final ZhifubaoActivity activity;

    ZhifubaoPayClickListener(ZhifubaoActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.pay();
    }
}
