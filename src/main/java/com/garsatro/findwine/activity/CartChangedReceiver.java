/*
 * Recomputes the cart footer on each broadcast it receives. It sums the checked rows of the
 * activity's adapter into the activity's totalPrice, sets the select-all icon and the allSelected
 * flag, and writes the styled total and the checkout count. It keeps no state of its own and reads
 * and writes GouwuCarActivity fields directly.
 */
package com.garsatro.findwine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.UiHelper;

class CartChangedReceiver extends BroadcastReceiver {
	final GouwuCarActivity activity;

	CartChangedReceiver(GouwuCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 根据传回来的值,拼接价钱并设置给显示合计的控件
		int num = 0;
		// With no adapter or no rows nothing is touched, so the previous total, icon and button
		// label stay as they were.
		if (activity.cartAdapter == null || UiHelper.isListEmpty(activity.cartAdapter.getItems())) {
			return;
		}
		// The field is reset before summing because the loop adds onto it rather than onto a
		// local.
		activity.totalPrice = 0f;// 首先给获取的总金额成只设置为0
		for (CartBean bean : activity.cartAdapter.getItems()) {

			if (bean.isChecked()) {
				// Price type 1 uses getPrice and any other type uses getOutPrice. The unit price
				// is rounded to one decimal before it is multiplied by getNumber: 12.34 becomes
				// round(123.4) = 123, then 12.3, and 2 units add 24.6.
				if (bean.getPriceType() == 1) {
					// 单价乘以数量
					activity.totalPrice = activity.totalPrice + ((Math.round(Float.parseFloat(bean.getGoods().getPrice())*10)/10f) * bean.getNumber());
				} else {
					activity.totalPrice = activity.totalPrice+ ((Math.round(Float.parseFloat(bean.getGoods().getOutPrice())*10)/10f) * bean.getNumber());
				}
				num++;
			}
		}

		// Select-all is on only when every row is checked, so unchecking one row switches the icon
		// back and clears allSelected.
		if (num == activity.cartAdapter.getItems().size()) {
			activity.selectAllText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.choose, 0, 0, 0);
			activity.allSelected = true;
		} else {
			activity.selectAllText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.all_choose, 0, 0, 0);
			activity.allSelected = false;
		}
		String totalPriceStr = "合计:￥" + activity.totalPrice;
		SpannableString totalPriceSp = new SpannableString(totalPriceStr);
		// Both spans run from just after the colon to the end, so only the currency sign and the
		// amount are colored and set to 22 converted to pixels.
		totalPriceSp.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.nbcolor)),
				totalPriceStr.indexOf(":") + 1, totalPriceStr.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalPriceSp.setSpan(
				new AbsoluteSizeSpan(DensityUtils.toPx(context, 22f)),
				totalPriceStr.indexOf(":") + 1, totalPriceStr.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.totalText.setText(totalPriceSp);
		activity.checkoutButton.setText("结算(" + num + ")");
	}
}
