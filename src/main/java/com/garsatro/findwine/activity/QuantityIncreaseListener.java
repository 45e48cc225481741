/*
 * Raises the purchase quantity on the goods detail screen by one, up to the owner's maxBoxCount,
 * and then rewrites the total label. Sample goods are refused outright. The bottle count is the
 * box count times getBoxSpecType(). The price part appears for priceShow 2, or for priceShow 1
 * when the user is logged in with state 3. Any other priceShow value leaves the label unchanged.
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

class QuantityIncreaseListener implements View.OnClickListener {
    final WineGoodDetailsActivity activity;
    private final TextView totalView;

    QuantityIncreaseListener(WineGoodDetailsActivity owner, TextView totalTextView) {
        activity = owner;
        totalView = totalTextView;
    }

    @Override
    public void onClick(View v) {
        // Samples return before any change, so both the count and the total stay as they were.
        if ("true".equals(activity.goods.getIsSample())) {
            UiHelper.showToast(activity.activity, "您购买的是样品,不能修改购买数量");
            return;
        }
        String inputStr = activity.countEdit.getText().toString();
        // An empty field counts as 0.
        int currentCount = 0;
        if (!UiHelper.isBlank(inputStr)) {
            currentCount = Integer.parseInt(inputStr);
        }
        // At the limit the count is left unchanged, but the total below is still rewritten from
        // it.
        if (currentCount >= activity.maxBoxCount) {
            UiHelper.showToast(activity.activity, "购买数量多于库存" + activity.maxBoxCount);
        } else {
            currentCount = currentCount + 1;
            activity.countEdit.setText("" + currentCount);
        }
        if (activity.goods.getPriceShow() == 1) {
            if (UserPrefs.isLoggedIn() && UserPrefs.getState() == 3) {
                int bottleCount = activity.goods.getBoxSpecType() * currentCount;
                // The total is rounded to one decimal place. Example: price 12.34 with 2 boxes of
                // 6 gives 12 bottles; 12.34 × 12 × 10 = 1480.8, which rounds to 1481, so the total
                // is 148.1.
                float totalPrice = Math.round(Float.parseFloat(activity.goods.getPrice()) * bottleCount * 10.0f) / 10.0f;
                String totalStr = "合计：" + bottleCount + " 瓶 ￥" + totalPrice;
                SpannableString priceColor = new SpannableString(totalStr);
                // Only the part from "￥" to the end is coloured.
                priceColor.setSpan(new ForegroundColorSpan(activity.activity.getResources().getColor(R.color.nbcolor)), totalStr.indexOf("￥"), totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.totalView.setText(priceColor);
                return;
            }
            // When the user is not logged in or has another state, the label shows only the bottle
            // count.
            int bottleCount = activity.goods.getBoxSpecType() * currentCount;
            float totalPrice = Math.round(Float.parseFloat(activity.goods.getPrice()) * bottleCount * 10.0f) / 10.0f;
            String totalStr = "合计：" + bottleCount + " 瓶";
            this.totalView.setText(totalStr);
        } else if (activity.goods.getPriceShow() == 2) {
            int bottleCount = activity.goods.getBoxSpecType() * currentCount;
            float totalPrice = Math.round(Float.parseFloat(activity.goods.getPrice()) * bottleCount * 10.0f) / 10.0f;
            String totalStr = "合计：" + bottleCount + " 瓶 ￥" + totalPrice;
            SpannableString priceColor = new SpannableString(totalStr);
            priceColor.setSpan(new ForegroundColorSpan(activity.activity.getResources().getColor(R.color.nbcolor)), totalStr.indexOf("￥"), totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.totalView.setText(priceColor);
        }
    }
}
