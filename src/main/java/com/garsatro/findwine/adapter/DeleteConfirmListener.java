/*
 * Reacts to the delete dialog. On the action "del" it shows a wait dialog and runs
 * DeleteCartRunnable on the background executor, passing itself so the runnable can reach the
 * adapter. Cancel and confirm do nothing.
 */
package com.garsatro.findwine.adapter;

import android.os.Handler;

import com.garsatro.findwine.utils.ActionCallback;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;

class DeleteConfirmListener implements ActionCallback {
    final ShopCartAdapter adapter;
    private final Handler handler;

    DeleteConfirmListener(ShopCartAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }



    @Override
    public void onAction(String actionId) {
        if ("del".equals(actionId)) {
            // Without a network the tap is dropped silently and no wait dialog opens.
            if (!NetAide.isNetworkAvailable(adapter.activity)) {
                return;
            }
            UiHelper.showPleaseWait(adapter.activity);
            // The request goes to the executor so it stays off the UI thread; the handler brings
            // the result back.
            BackgroundExecutor.execute(new DeleteCartRunnable(this, handler));
        }

    }

    @Override
    public void onCancel(String actionId) {

    }

    @Override
    public void onConfirm() {

    }

}
