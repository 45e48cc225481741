/*
 * Switches a cart row to domestic pricing. It highlights the domestic button, sets price type 1 on
 * the CartBean and writes the bean back into the adapter's list. It then shows the new total with
 * the amount colored and enlarged.
 */
package com.garsatro.findwine.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.DensityUtils;

class NormalPriceClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    private final ShopCartAdapter.ShopCartHolder holder;
    private final CartBean cartBean;

    NormalPriceClickListener(ShopCartAdapter adapter, ShopCartAdapter.ShopCartHolder holder, CartBean cartBean) {
        this.adapter = adapter;
        this.holder = holder;
        this.cartBean = cartBean;
    }

    @Override
    public void onClick(View v) {
        // Domestic gets the highlight colors and overseas gets the plain ones;
        // OutPriceClickListener sets the reverse pair.
        holder.domesticButton.setBackgroundColor(adapter.activity.getResources().getColor(R.color.nbcolor));
        holder.domesticButton.setTextColor(adapter.activity.getResources().getColor(R.color.white));

        holder.overseasButton.setBackgroundColor(adapter.activity.getResources().getColor(R.color.gogocolor));
        holder.overseasButton.setTextColor(adapter.activity.getResources().getColor(R.color.blackcolor));

        // Type 1 is what QuantityClickListener checks to choose domestic stock and the domestic
        // price.
        cartBean.setPriceType(1);

        // Puts this bean into every list slot whose item has the same ID, so the list holds the
        // new price type.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).getID() == cartBean.getID()) {
                adapter.items.set(i, cartBean);
            }
        }
        // Total = count (boxes) × price × box size. For example, 2 × 100.0 × 6 gives "总价:￥1200.0". A
        // non-numeric price makes Float.valueOf throw.
        String CNZ_price_sum = "总价:￥" + cartBean.getCount() * Float.valueOf(cartBean.getGoods().getPrice())*cartBean.getGoods().getBoxSpecType();
        SpannableString ss_CNZ_price_sum = new SpannableString(CNZ_price_sum);
        // The span runs from just after the colon to the end, so only the amount gets the color,
        // for example "￥1200.0" out of "总价:￥1200.0". The size span below covers the same range.
        ss_CNZ_price_sum.setSpan(new ForegroundColorSpan(adapter.activity.getResources().getColor(R.color.nbcolor)), CNZ_price_sum.indexOf(":") + 1, CNZ_price_sum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan with one argument takes pixels, so 18dp is converted for the screen
        // density first.
        ss_CNZ_price_sum.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(adapter.activity, 18F)), CNZ_price_sum.indexOf(":") + 1, CNZ_price_sum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.sumText.setText(ss_CNZ_price_sum);
    }
}
