/*
 * Toggles a cart row's checked flag on each click, swaps the choose icon to match, then sends a
 * car-count broadcast.
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.CartBean;

class CartCheckListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    private final CartBean cart;
    private final ShopCartAdapter.ShopCartHolder holder;

    CartCheckListener(ShopCartAdapter adapter, CartBean cart, ShopCartAdapter.ShopCartHolder holder) {
        this.adapter = adapter;
        this.cart = cart;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The cart is the same object held in the adapter's items list, so the flip is visible on
        // the next bind without a write-back.
        if (cart.isChecked()) {
            holder.chooseIcon.setImageResource(R.drawable.unchoose);
            cart.setChecked(false);
        } else {
            holder.chooseIcon.setImageResource(R.drawable.choose);
            cart.setChecked(true);
        }
        // Sent after every toggle, whether the row was checked or unchecked.
        adapter.activity.sendBroadcast(new Intent("com.garsatro.findwine.carcount"));
    }
}
