/*
 * Carries a context and message so ToastUtils.showSuccessOnMain can post the success toast and run
 * it on the main looper.
 */
package com.garsatro.findwine.utils;

import android.content.Context;

class ShowSuccessRunnable implements Runnable {
    private final String msg;
    private final Context context;

    ShowSuccessRunnable(Context context, String msg) {
        super();
        this.context = context;
        this.msg = msg;
    }

    @Override
    public void run() {
        ToastUtils.showSuccess(context, msg);
    }
}
