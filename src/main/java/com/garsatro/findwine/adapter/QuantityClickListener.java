/*
 * Adds one box to a cart row when tapped, unless the goods is a sample or the extra box would go
 * past stock. It reads the box count from the row's edit text and checks the stock for the row's
 * price type: 1 means domestic and any other value means foreign. It then rewrites the total, the
 * bottle label and the edit text, sets the CartBean's count and number, and writes the bean back
 * into the adapter's list.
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
import com.garsatro.findwine.utils.UiHelper;

class QuantityClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    private final CartBean cartBean;
    private final ShopCartAdapter.ShopCartHolder holder;

    QuantityClickListener(ShopCartAdapter adapter, CartBean cartBean, ShopCartAdapter.ShopCartHolder holder) {
        this.adapter = adapter;
        this.cartBean = cartBean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int count;
        // Samples keep a fixed quantity, so only a toast shows and nothing changes.
        if ("true".equals(cartBean.getGoods().getIsSample())) {
            UiHelper.showToast(adapter.activity, "您购买的是样品,不能修改购买数量");
        } else {
            String input = holder.countEdit.getText().toString();
            // A blank field counts as 0 boxes; non-digit text makes parseInt throw.
            if (!UiHelper.isBlank(input)) {
                count = Integer.parseInt(input);
            } else {
                count = 0;
            }
            //境内
            if (cartBean.getPriceType() == 1) {
                // Compares bottles after one more box (box size × (count + 1)) with domestic stock.
                // Past stock the count stays unchanged.
                if ((cartBean.getGoods().getBoxSpecType() * (count + 1)) > cartBean.getGoods().getStockCount()) {
                    // For example, box size 6, count 2 and stock 15 give 6 × 3 = 18 > 15, so the
                    // toast shows and count stays 2. The total and fields below are still
                    // rewritten with 2.
                    UiHelper.showToast(adapter.activity, "购买数量不能超过境内库存");
                } else {
                    count += 1;
                }

                // The price is rounded to one decimal first. For example, count 2, price "99.6"
                // and box 6 give 2 × 996 / 10 × 6 = "总价:￥1195.2".
                String price = "总价:￥" + Float.valueOf(count) * Math.round(Float.parseFloat(cartBean.getGoods().getPrice()) * 10) / 10F * cartBean.getGoods().getBoxSpecType();

                SpannableString ss_price = new SpannableString(price);
                ss_price.setSpan(new ForegroundColorSpan(adapter.activity.getResources().getColor(R.color.nbcolor)), price.indexOf(":") + 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss_price.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(adapter.activity, 18F)), price.indexOf(":") + 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.sumText.setText(ss_price);
                // The domestic label adds "瓶" to the bottle count, for example 6 × 3 = "18瓶"; the
                // foreign branch shows the bare number.
                holder.countLabel.setText(cartBean.getGoods().getBoxSpecType() * count + "瓶");
                holder.countEdit.setText(count + "");
                // number holds bottles and count holds boxes. Both are set here so later reads of
                // the bean agree.
                cartBean.setNumber((cartBean.getGoods().getBoxSpecType()) * count);
                cartBean.setCount(count);

                // Puts this bean into every list slot whose item has the same ID.
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).getID() == cartBean.getID()) {
                        adapter.items.set(i, cartBean);
                    }
                }
            } else {
                // Compares bottles after one more box with foreign stock. Past stock the count
                // stays unchanged.
                if ((cartBean.getGoods().getBoxSpecType() * (count + 1)) > cartBean.getGoods().getOutStockCount()) {
                    UiHelper.showToast(adapter.activity, "购买数量不能超过境外库存");
                } else {
                    count += 1;
                }

                // Unlike the domestic branch, the out price is not rounded first. For example,
                // count 3, "50.25" and box 6 give 3 × 50.25 × 6 = "总价:￥904.5".
                String price = "总价:￥" + Float.valueOf(count) * Float.valueOf(cartBean.getGoods().getOutPrice()) * cartBean.getGoods().getBoxSpecType();

                SpannableString ss_price = new SpannableString(price);
                ss_price.setSpan(new ForegroundColorSpan(adapter.activity.getResources().getColor(R.color.nbcolor)), price.indexOf(":") + 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss_price.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(adapter.activity, 18F)), price.indexOf(":") + 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.sumText.setText(ss_price);
                // This shows the bottle count without a unit.
                holder.countLabel.setText(cartBean.getGoods().getBoxSpecType() * count + "");
                holder.countEdit.setText(count + "");
                cartBean.setNumber((cartBean.getGoods().getBoxSpecType()) * count);
                // count and number are set together, as in the domestic branch.
                cartBean.setCount(count);

                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).getID() == cartBean.getID()) {
                        adapter.items.set(i, cartBean);
                    }
                }
            }
        }
    }
}
