/*
 * Starts checkout from the cart. The checked rows are copied into a new list and sent to
 * CheckOrderActivity with the last computed totalPrice. A toast is shown instead when nothing is
 * checked.
 */
package com.garsatro.findwine.fragments;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.CheckOrderActivity;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.UiHelper;

import java.util.ArrayList;

class CheckoutClickListener implements  View.OnClickListener {
    final ShopCarFragment shopCarFragment;

    CheckoutClickListener(ShopCarFragment shopCarFragment) {
        this.shopCarFragment = shopCarFragment;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(shopCarFragment.activity, CheckOrderActivity.class);
        ArrayList<CartBean> list = new ArrayList<CartBean>();
        for (CartBean bean : shopCarFragment.adapter.getItems()) {
            if (bean.isChecked()) {
                list.add(bean);
            }
        }
        if (list.size() == 0) {
            UiHelper.showToast(shopCarFragment.activity, "您还未选择商品");
        } else {
            // The list goes as a Serializable extra under list and the total goes under
            // totalprice. The total is whatever CartTotalReceiver last stored and is not
            // recomputed here.
            intent.putExtra("list", list);
            intent.putExtra("totalprice", shopCarFragment.totalPrice);
            shopCarFragment.activity.startActivity(intent);
        }
    }
}
