package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.EditNumsActivity;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.UiHelper;

/**
 * Opens the quantity editor for a cart row.
 */
class EditNumsClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    private final CartBean cartBean;

    EditNumsClickListener(ShopCartAdapter adapter, CartBean cartBean) {
        this.adapter = adapter;
        this.cartBean = cartBean;
    }

    @Override
    public void onClick(View v) {
        // Samples keep a fixed quantity; only other goods reach the editor.
        if ("true".equals(cartBean.getGoods().getIsSample())) {
            UiHelper.showToast(adapter.activity, "您购买的是样品,不能修改购买数量");
        } else {
            Intent intent = new Intent(adapter.activity, EditNumsActivity.class);
            intent.putExtra("CartBean", cartBean);
            // Starts through the fragment with request code 1, so the fragment's onActivityResult
            // receives the result. The standalone cart screen has no fragment and takes it itself.
            if (adapter.fragment != null) {
                adapter.fragment.startActivityForResult(intent, 1);
            } else {
                adapter.activity.startActivityForResult(intent, 1);
            }
        }
    }
}
