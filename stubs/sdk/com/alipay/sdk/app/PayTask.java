// Stand-in for the Alipay mobile payment SDK (its com.alipay.sdk.app.PayTask, old API with
// pay(String) and checkAccountIfExist()). No payment is made and no Alipay app is reached.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Billing stand-in. pay answers in the Alipay result format
 * {@code resultStatus={..};memo={..};result={..}} with status 6001 (cancelled, so unpaid), unless
 * a test has called {@link #setNextResultStatus(String)} before; that status is used once.
 */
public class PayTask {

    private static volatile String nextResultStatus;

    /** The real SDK shows its pay screen over this activity; the stand-in shows nothing. */
    public PayTask(Activity activity) {
    }

    /** For tests only: the status the next pay() answers with, e.g. "9000" (paid) or "8000". */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** Blocks like the real call would; returns the result string at once. */
    public String pay(String orderInfo) {
        String status = nextResultStatus;
        nextResultStatus = null;
        if (status == null) {
            status = "6001";
        }
        String memo = "9000".equals(status) ? "支付成功" : "8000".equals(status) ? "正在处理中" : "6001".equals(status) ? "用户中途取消" : "支付失败";
        // orderInfo is never checked or sent anywhere here; the real SDK passes it to Alipay,
        // which checks its signature before any payment is made.
        String result = "9000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    /** No Alipay account exists on a device without Alipay. */
    public boolean checkAccountIfExist() {
        return false;
    }
}
