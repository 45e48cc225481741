/*
 * Handles the outcome of an Alipay payment. Message 1 carries the raw result string sent by
 * PayRunnable2 and parses it with PayResult. Status 9000 toasts success and calls
 * adapter.markOrderPaid, 8000 toasts that the result is still being confirmed, and any other
 * status toasts failure. Message 2 only shows its object as a check result.
 */
package com.garsatro.findwine.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import pay.PayResult;

class PayResultHandler2 extends Handler {

    final OrderAdapter2 adapter;

    PayResultHandler2(OrderAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(adapter.activity, "支付成功", Toast.LENGTH_SHORT).show();
                    adapter.markOrderPaid();
                } else {
                    // 8000 counts as pending, so markOrderPaid is not called and the order keeps
                    // its current status.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(adapter.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(adapter.activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(adapter.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
