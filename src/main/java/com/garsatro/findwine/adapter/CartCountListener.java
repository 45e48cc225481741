/*
 * Handles the minus button of a cart row in edit mode. It reads the box count from the row's count
 * field and lowers it by one unless a sample, minimum-purchase or zero rule stops it. It then
 * rewrites the total, the bottle label and the count field, and stores bottles and boxes back on
 * the cart. Price type 1 prices with the rounded Price and other types with OutPrice. The adapter
 * supplies the activity for toasts and resources, and its items list for the write-back.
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

class CartCountListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    private final CartBean cart;
    private final ShopCartAdapter.ShopCartHolder holder;

    CartCountListener(ShopCartAdapter adapter, CartBean cart, ShopCartAdapter.ShopCartHolder holder) {
        this.adapter = adapter;
        this.cart = cart;
        this.holder = holder;
    }

    // Decreases the box count by one unless a purchase limit is reached, then refreshes the totals
    @Override
    public void onClick(View view) {
        // Only the exact string "true" blocks the change; any other value, including null, goes on
        // to the count logic.
        if ("true".equals(cart.getGoods().getIsSample())) {
            UiHelper.showToast(adapter.activity, "您购买的是样品,不能修改购买数量");
        } else {
            int oldCount;
            // A blank field counts as 0 boxes; non-numeric text makes parseInt throw
            // NumberFormatException.
            if (!UiHelper.isBlank(holder.countEdit.getText().toString()))
                oldCount = Integer
                        .parseInt(holder.countEdit
                                .getText().toString());
            else
                oldCount = 0;
            // Type 1 compares boxes with the minimum purchase. Other types compare bottles, that
            // is box size times boxes, one box fewer. When one fewer would go below the minimum,
            // or at exactly 1, the count stays unchanged.
            if (cart.getPriceType() == 1) {
                // With a minimum of 2 and a count of 2 the toast shows and 2 stays; with 3 the
                // count drops to 2.
                if (oldCount <= cart.getGoods()
                        .getMinPurchasing())
                    UiHelper.showToast(adapter.activity, "购买数量不能低于最少购买数量");
                else if(oldCount == 1){
                    UiHelper.showToast(adapter.activity, "购买数量不能为0");
                }else
                    oldCount -= 1;
                // The price is rounded to one decimal first. With a price of "12.5", 3 boxes
                // and a box size of 6: round gives 125, then 3 * 125 / 10 = 37.5, and 37.5 * 6 = 225.0.
                String sum = "总价:￥"
                        + (float) oldCount
                        * Math.round(Float
                        .parseFloat(cart.getGoods()
                                .getPrice()) * 10) / 10f
                        * cart.getGoods()
                        .getBoxSpecType();
                // Both spans run from just after the ASCII colon to the end, so only the amount is
                // coloured nbcolor and set to 18 sp.
                SpannableString spanStr = new SpannableString(sum);
                spanStr.setSpan(
                        new ForegroundColorSpan(adapter.activity
                                .getResources().getColor(R.color.nbcolor)),
                        sum.indexOf(":") + 1, sum.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(
                        adapter.activity, 18)), sum.indexOf(":") + 1,
                        sum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.sumText.setText(spanStr);
                // Shows bottles, box size times boxes: 2 boxes of 6 give 12.
                holder.countLabel.setText(""
                        + cart.getGoods().getBoxSpecType()
                        * oldCount);
                holder.countEdit.setText(oldCount + "");
                // Number holds bottles and Count holds boxes; other screens read Number as the
                // bottle count.
                cart.setNumber(cart.getGoods().getBoxSpecType()
                        * oldCount);
                cart.setCount(oldCount);
                // Writes this cart over every list element with the same ID.
                for (int i = 0; i < adapter.items .size(); i++) {
                    if (adapter.items .get(i).getID() == cart
                            .getID())
                        adapter.items.set(i, cart);
                }
            } else {
                // With a box size of 6 and a minimum of 12: a count of 3 checks 6 * 2 = 12, which
                // is not below 12, so it drops to 2. A count of 2 checks 6 * 1 = 6, which is below
                // 12, so it stays at 2.
                if (cart.getGoods().getBoxSpecType() * (oldCount - 1) < cart
                        .getGoods().getMinPurchasing())
                    UiHelper.showToast(adapter.activity, "购买数量不能低于最少购买数量");
                else if(oldCount == 1){
                    UiHelper.showToast(adapter.activity, "购买数量不能为0");
                }else
                    oldCount -= 1;


                // No rounding on this path. With an out price of "12.5", 3 boxes and a box size of 6: 3
                // * 12.5 * 6 = 225.0.
                String sum = "总价:￥"
                        + oldCount
                        * Float.valueOf(cart.getGoods()
                        .getOutPrice())
                        * cart.getGoods()
                        .getBoxSpecType();
                SpannableString spanStr = new SpannableString(sum);
                spanStr.setSpan(
                        new ForegroundColorSpan(adapter.activity
                                .getResources().getColor(R.color.nbcolor)),
                        sum.indexOf(":") + 1, sum.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(
                        adapter.activity, 18)), sum.indexOf(":") + 1,
                        sum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The total and labels are rewritten even when a toast kept the count unchanged.
                holder.sumText.setText(spanStr);
                holder.countLabel.setText(""
                        + cart.getGoods().getBoxSpecType()
                        * oldCount);
                holder.countEdit.setText(oldCount + "");
                cart.setNumber(cart.getGoods().getBoxSpecType()
                        * oldCount);
                cart.setCount(oldCount);
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).getID() == cart
                            .getID())
                        adapter.items.set(i, cart);
                }
            }

        }

    }
}
