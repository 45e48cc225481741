/*
 * Recomputes the cart footer when the broadcast arrives. It sums the checked rows into totalPrice,
 * sets the select-all icon and isAllChosen from whether every row is checked, and writes the total
 * and the checked count into the footer. SelectAllClickListener reads isAllChosen to choose the
 * direction of its next click, and CheckoutClickListener passes totalPrice on.
 */
package com.garsatro.findwine.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.UiHelper;

// 显示合计、商品个数
class CartTotalReceiver extends BroadcastReceiver {
    final ShopCarFragment shopCarFragment;

    CartTotalReceiver(ShopCarFragment shopCarFragment) {
        this.shopCarFragment = shopCarFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no adapter or no rows the footer keeps its last text and totalPrice is not reset.
        if (shopCarFragment.adapter == null || UiHelper.isListEmpty(shopCarFragment.adapter.getItems())) {
            return;
        }
        int num = 0;
        shopCarFragment.totalPrice = 0;
        for (CartBean bean : shopCarFragment.adapter.getItems()) {
            if (bean.isChecked()) {
                // The row's price by its price type, as ShopCartAdapter prices its subtotal. Float
                // arithmetic: price "12.5" and number 3 give 12.5*10*3/10 = 37.5. A non-numeric
                // price makes parseFloat throw.
                shopCarFragment.totalPrice += Float.parseFloat(bean.getPriceType() == 1 ? bean.getGoods().getPrice() : bean.getGoods().getOutPrice()) * 10 * bean.getNumber() / 10;
                num++;
            }
        }
        // For example, 3 checked out of 3 rows sets the chosen icon, while 2 of 3 clears it.
        if (num == shopCarFragment.adapter.getItems().size()) {
            shopCarFragment.allChooseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choose, 0, 0, 0);
            shopCarFragment.isAllChosen = true;
        } else {
            shopCarFragment.allChooseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_choose, 0, 0, 0);
            shopCarFragment.isAllChosen = false;
        }
        String ss = "合计:￥" + String.valueOf(shopCarFragment.totalPrice);
        SpannableString sp = new SpannableString(ss);
        // Both spans start just after the colon. For a total printed as 37.5, the text 合计:￥37.5
        // has ￥37.5 coloured and set at 22sp, while the label keeps the default style.
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.nbcolor)), ss.indexOf(":") + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(context, 22)), ss.indexOf(":") + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shopCarFragment.totalText.setText(sp);
        shopCarFragment.checkoutButton.setText("结算(" + num + ")");
    }
}
