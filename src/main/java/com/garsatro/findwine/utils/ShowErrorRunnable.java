/*
 * Carries a context and message so ToastUtils.showErrorOnMain can post the error toast and run it
 * on the main looper.
 */
package com.garsatro.findwine.utils;

import android.content.Context;

class ShowErrorRunnable implements Runnable {
    private final String msg;
    private final Context context;

    ShowErrorRunnable(Context context, String msg) {
        super();
        this.context = context;
        this.msg = msg;
    }

    @Override
    public void run() {
        ToastUtils.showError(context, msg);
    }
}
