/*
 * Recomputes the total line each time the quantity field's text changes, including changes made by
 * setText from code such as the minus button. Only afterTextChanged does any work. The typed
 * number is treated as cases, converted to bottles and priced the same way as in
 * QuantityMinusListener.
 */
package com.garsatro.findwine.activity;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

class QuantityTextWatcher implements TextWatcher {
    final WineGoodDetailsActivity activity;
    private final TextView totalView;

    QuantityTextWatcher(WineGoodDetailsActivity wineGoodDetailsActivity, TextView textView) {
        this.activity = wineGoodDetailsActivity;
        this.totalView = textView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field leaves the total line as it was.
        if (editable != null && !"".equals(editable) && !"".equals(editable.toString())) {
            float price;
            // An entry of four or more characters, such as 5000, is reset to 999.
            if (editable.toString().length() > 3) {
                UiHelper.showToast(this.activity.activity, "超出购买量");
                // For example, with 6 bottles per case, this line shows 5994 bottles.
                this.totalView.setText("合计：" + (this.activity.goods.getBoxSpecType() * 999) + " 瓶");
                // setText re-enters this watcher with "999" after the bottles-only total above, so
                // the total that nested call shows (with its price where one is shown) stands.
                this.activity.countEdit.setText("999");
                return;
            }
            // Expects digits only, since parseInt throws NumberFormatException on any other
            // character. Three digits at most reach this point, so the count stays within 0 to
            // 999.
            int count = Integer.parseInt(editable.toString());
            // A priceShow other than 1 or 2 leaves the total untouched. With priceShow 1 and no
            // logged-in user in state 3, only the bottle count is shown.
            if (this.activity.goods.getPriceShow() == 1) {
                if (!UserPrefs.isLoggedIn() || UserPrefs.getState() != 3) {
                    count *= this.activity.goods.getBoxSpecType();
                    price = Math.round((Float.parseFloat(this.activity.goods.getPrice()) * count) * 10.0f) / 10.0f;
                    this.totalView.setText("合计：" + count + " 瓶");
                } else {
                    count *= this.activity.goods.getBoxSpecType();
                    price = Math.round((Float.parseFloat(this.activity.goods.getPrice()) * count) * 10.0f) / 10.0f;
                    String str = "合计：" + count + " 瓶 ￥" + price;
                    SpannableString spannableString = new SpannableString(str);
                    // Only the "￥" amount at the end is colored.
                    spannableString.setSpan(new ForegroundColorSpan(this.activity.activity.getResources().getColor(R.color.nbcolor)), str.indexOf("￥"), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.totalView.setText(spannableString);
                }
            } else if (this.activity.goods.getPriceShow() == 2) {
                count *= this.activity.goods.getBoxSpecType();
                // Same rounding as in the minus button. For example, 10 cases of 12 bottles at
                // "8.5" gives 120 bottles and ￥1020.0.
                price = Math.round((Float.parseFloat(this.activity.goods.getPrice()) * count) * 10.0f) / 10.0f;
                String str = "合计：" + count + " 瓶 ￥" + price;
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(new ForegroundColorSpan(this.activity.activity.getResources().getColor(R.color.nbcolor)), str.indexOf("￥"), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.totalView.setText(spannableString);
            }
        }
    }
}
