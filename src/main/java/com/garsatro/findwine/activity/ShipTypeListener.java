/*
 * Handles the shipping-type choice on the order check screen through onSelected, while onConfirm
 * and onCancel do nothing. Type 0 calls the activity's loadFreight. Types 1 and 2 show the freight
 * as free and show the goods total alone. For every type, the type label and activity.shipType are
 * updated, and SubmitOrderTask later sends that shipType.
 */
package com.garsatro.findwine.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.garsatro.findwine.R;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.ResultCallback;

class ShipTypeListener implements ResultCallback {
	final CheckOrderActivity activity;

	ShipTypeListener(CheckOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(String msg) {

	}

	@Override
	public int onSelected(int type) {
		// A type other than 0, 1 or 2 leaves the label empty, still stores the type, and leaves
		// the freight and total untouched.
		String shipTypeStr = "";
		switch (type) {
		case 0:
			shipTypeStr = "快递";
			activity.loadFreight();
			break;
		case 1:
			shipTypeStr = "自提";
			activity.footerHolder.freightText.setText("免费");
			// Pickup adds no freight, so the total is the goods total alone, with the amount after
			// the colon colored and sized like the other total labels.
			String totalPriceStr = "合计:￥" + activity.totalPrice;
			SpannableString totalPriceSp = new SpannableString(totalPriceStr);
			totalPriceSp.setSpan(new ForegroundColorSpan(activity.activity
					.getResources().getColor(R.color.nbcolor)), totalPriceStr
					.indexOf(":") + 1, totalPriceStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			totalPriceSp.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(
					activity.activity, 22f)),
					totalPriceStr.indexOf(":") + 1, totalPriceStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.totalPriceText.setText(totalPriceSp);
			break;
		case 2:
			shipTypeStr = "站点自提";
			activity.footerHolder.freightText.setText("免费");
			String totalPriceStr1 = "合计:￥" + activity.totalPrice;
			SpannableString totalPriceSp1 = new SpannableString(totalPriceStr1);
			totalPriceSp1.setSpan(new ForegroundColorSpan(activity.activity
					.getResources().getColor(R.color.nbcolor)), totalPriceStr1
					.indexOf(":") + 1, totalPriceStr1.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			totalPriceSp1.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(
					activity.activity, 22f)),
					totalPriceStr1.indexOf(":") + 1, totalPriceStr1.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.totalPriceText.setText(totalPriceSp1);
			break;
		}
		activity.footerHolder.shipTypeText.setText(shipTypeStr);
		activity.shipType = type;
		// The type is returned to the caller unchanged.
		return type;
	}

	@Override
	public void onCancel(String msg) {

	}

}
