/*
 * Shows the outcome of the Alipay background tasks as toasts. What 1 carries the raw pay result
 * string, which PayResult parses to read its status. What 2 carries the Boolean from the account
 * check.
 */
package com.garsatro.findwine.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import pay.PayResult;

class ZhifubaoHandler extends Handler {
    final ZhifubaoActivity activity;

    ZhifubaoHandler(ZhifubaoActivity owner) {
        activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // "9000" is reported as success and "8000" as awaiting confirmation. Any other
                // status, including null, is reported as failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.activity, "支付成功", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(activity.activity, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                Toast.makeText(activity.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
