/*
 * Handles the minus button for the quantity field. It lowers the case count by one while it is
 * above the goods' minimum order, then rewrites the total line from the case count, the bottles
 * per case and the unit price. Samples are refused with a toast and nothing changes.
 */
package com.garsatro.findwine.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

class QuantityMinusListener implements View.OnClickListener {
    final WineGoodDetailsActivity activity;
    private final TextView totalView;

    QuantityMinusListener(WineGoodDetailsActivity wineGoodDetailsActivity, TextView textView) {
        this.activity = wineGoodDetailsActivity;
        this.totalView = textView;
    }

    @Override
    public void onClick(View view) {
        if ("true".equals(this.activity.goods.getIsSample())) {
            UiHelper.showToast(this.activity.activity, "您购买的是样品,不能修改购买数量");
            return;
        }
        // A blank field counts as 0. Any other text must be a plain integer, or parseInt throws
        // NumberFormatException.
        String input = this.activity.countEdit.getText().toString();
        int count = 0;
        if (!UiHelper.isBlank(input)) {
            count = Integer.parseInt(input);
        }
        // A count at or below the minimum stays as it is. For example, with a minimum of 2, "3"
        // becomes 2, while "2" only shows a toast.
        if (count <= this.activity.goods.getMinPurchasing()) {
            UiHelper.showToast(this.activity.activity, "购买数量不能低于最少购买数量" + this.activity.goods.getMinPurchasing());
        } else {
            count--;
            this.activity.countEdit.setText("" + count);
        }
        // The total is refreshed even when the count did not change. A priceShow other than 1 or 2
        // leaves the total line untouched.
        if (this.activity.goods.getPriceShow() == 1) {
            if (!UserPrefs.isLoggedIn() || UserPrefs.getState() != 3) {
                count *= this.activity.goods.getBoxSpecType();
                float price = Math.round((Float.parseFloat(this.activity.goods.getPrice()) * count) * 10.0f) / 10.0f;
                this.totalView.setText("合计：" + count + " 瓶");
            } else {
                count *= this.activity.goods.getBoxSpecType();
                // The case count is turned into bottles, and the unit price is multiplied by
                // bottles and rounded to one decimal. For example, 2 cases of 6 bottles at "12.34"
                // gives 12 bottles, 148.08, then 1480.8, which rounds to 1481 and gives 148.1.
                float price = Math.round((Float.parseFloat(this.activity.goods.getPrice()) * count) * 10.0f) / 10.0f;
                String str = "合计：" + count + " 瓶 ￥" + price;
                SpannableString spannableString = new SpannableString(str);
                // The color runs from "￥" to the end of the text.
                spannableString.setSpan(new ForegroundColorSpan(this.activity.activity.getResources().getColor(R.color.nbcolor)), str.indexOf("￥"), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.totalView.setText(spannableString);
            }
        } else if (this.activity.goods.getPriceShow() == 2) {
            count *= this.activity.goods.getBoxSpecType();
            float price = Math.round((Float.parseFloat(this.activity.goods.getPrice()) * count) * 10.0f) / 10.0f;
            String str = "合计：" + count + " 瓶 ￥" + price;
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new ForegroundColorSpan(this.activity.activity.getResources().getColor(R.color.nbcolor)), str.indexOf("￥"), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.totalView.setText(spannableString);
        }
    }
}
