/*
 * Opens the wine details screen for a cart row when the cart is not in edit mode.
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.WineGoodDetailsActivity;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.UiHelper;

class CartDetailClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    private final CartBean cartBean;

    CartDetailClickListener(ShopCartAdapter adapter, CartBean cartBean) {
        this.adapter = adapter;
        this.cartBean = cartBean;
    }


    @Override
    public void onClick(View v) {
        // In edit mode a tap on the row is ignored and no screen starts.
        if (!adapter.editing) {
            Intent intent = new Intent(adapter.activity, WineGoodDetailsActivity.class);
            // The log shows the cart ID, but the extra below carries the goods ID as wineId.
            UiHelper.log("wineId==" + cartBean.getID());
            // Appending "" turns the numeric goods ID into a String extra.
            intent.putExtra("wineId", cartBean.getGoods().getId() + "");
            adapter.activity.startActivity(intent);
        }
    }

}
