/*
 * Switches a cart row to foreign pricing. It highlights the overseas button, sets price type 2 on
 * the CartBean and writes the bean back into the adapter's list. It then shows the total from the
 * out price, with the amount colored and enlarged.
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

class OutPriceClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    private final ShopCartAdapter.ShopCartHolder holder;
    private final CartBean cartBean;

    OutPriceClickListener(ShopCartAdapter adapter, ShopCartAdapter.ShopCartHolder holder, CartBean cartBean) {
        this.adapter = adapter;
        this.holder = holder;
        this.cartBean = cartBean;
    }

    @Override
    public void onClick(View v) {
        // Domestic gets the plain colors and overseas gets the highlight; NormalPriceClickListener
        // sets the reverse pair.
        holder.domesticButton.setBackgroundColor(adapter.activity.getResources().getColor(R.color.gogocolor));
        holder.domesticButton.setTextColor(adapter.activity.getResources().getColor(R.color.blackcolor));

        holder.overseasButton.setTextColor(adapter.activity.getResources().getColor(R.color.white));
        holder.overseasButton.setBackgroundColor(adapter.activity.getResources().getColor(R.color.nbcolor));

        // Any type other than 1 makes QuantityClickListener use foreign stock and the out price.
        cartBean.setPriceType(2);

        // Puts this bean into every list slot whose item has the same ID, so the list holds the
        // new price type.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).getID() == cartBean.getID()) {
                adapter.items.set(i, cartBean);
            }
        }

        // Total = count (boxes) × out price × box size. For example, 2 × 50.0 × 6 gives "总价:￥600.0". A
        // non-numeric out price makes Float.valueOf throw.
        String ENG_price_sum = "总价:￥" + cartBean.getCount() * Float.valueOf(cartBean.getGoods().getOutPrice())*cartBean.getGoods().getBoxSpecType();
        SpannableString ss_ENG_price_sum = new SpannableString(ENG_price_sum);
        // Only the text after the colon, the amount, gets the color; the size span below covers
        // the same range.
        ss_ENG_price_sum.setSpan(new ForegroundColorSpan(adapter.activity.getResources().getColor(R.color.nbcolor)), ENG_price_sum.indexOf(":") + 1, ENG_price_sum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan with one argument takes pixels, so 18dp is converted for the screen
        // density first.
        ss_ENG_price_sum.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(adapter.activity, 18F)), ENG_price_sum.indexOf(":") + 1, ENG_price_sum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.sumText.setText(ss_ENG_price_sum);
    }
}
