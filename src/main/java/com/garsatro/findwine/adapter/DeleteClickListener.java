/*
 * Begins deleting a cart row by recording its ID on the adapter and showing a confirm dialog wired
 * to the given callback.
 */
package com.garsatro.findwine.adapter;

import android.view.View;

import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.ActionCallback;
import com.garsatro.findwine.utils.TipDialog2;

class DeleteClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    private final CartBean cartBean;
    private final ActionCallback dialogListener;

    DeleteClickListener(ShopCartAdapter adapter, CartBean cartBean, ActionCallback dialogListener) {
        this.adapter = adapter;
        this.cartBean = cartBean;
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View v) {
        // The ID is stored on the shared adapter because the confirm callback, the request and the
        // result handler all read deletingCartId later. A second tap before the request runs
        // replaces it.
        adapter.deletingCartId = cartBean.getID();
        TipDialog2 dialog = new TipDialog2(dialogListener);
        dialog.showWithText(adapter.activity, "删除提示", "您确定要删除该商品吗？");
    }
}
