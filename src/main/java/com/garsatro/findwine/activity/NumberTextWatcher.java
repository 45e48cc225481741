/*
 * Keeps the edit-quantity screen's cart row in step with the box count typed into numsEdit. After
 * each change it caps the count at 999 and at the stock, and warns when the count is below the
 * minimum purchase. It stores boxes in count and bottles in number on the shared cartBean, then
 * rewrites sumText with the bottle count and the price. Only price type 1 updates anything.
 */
package com.garsatro.findwine.activity;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.garsatro.findwine.R;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.UiHelper;

class NumberTextWatcher implements TextWatcher {

	final EditNumsActivity activity;

	NumberTextWatcher(EditNumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 加减都会调用
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// Empty text returns early, so clearing the field leaves cartBean's last values in place.
		if (s == null || "".equals(s) || "".equals(s.toString())) {
			return;
		}
		
		// Input longer than three characters is capped at 999 boxes, for example 5994 bottles at 6
		// per box.
		if(s.toString().length()>3){//限制购买量
			UiHelper.showToast(activity.activity, "超出购买量");
			activity.cartBean.setNumber(activity.cartBean.getGoods().getBoxSpecType() * 999);
			activity.cartBean.setCount(999);
			
			// The total multiplies the unit price by ten and then divides by ten. For example,
			// price 12.5 and 6 bottles give 125 × 6 / 10 = 75.0.
			String sumStr = "合计：" + activity.cartBean.getNumber() + " 瓶总价:￥"
					+ ((Float.parseFloat(activity.cartBean.getGoods().getPrice()) * 10) * activity.cartBean.getNumber()) / 10f;
			
			SpannableString sumSp = new SpannableString(sumStr);
			sumSp.setSpan(new ForegroundColorSpan(activity.activity
					.getResources().getColor(R.color.nbcolor)), sumStr
					.indexOf(":") + 1, sumStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sumSp.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(activity.activity, 18f)),
					sumStr.indexOf(":") + 1, sumStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.sumText.setText(sumSp);
			// setText runs this watcher again with "999", which takes the normal path below and
			// keeps the count within stock; it runs last, so its count and total stand.
			activity.numsEdit.setText("999");
			return;
		}
		// Only text of one to three characters reaches this parse.
		int number = Integer.parseInt(s.toString());

		if (activity.cartBean.getPriceType() == 1) {// 按箱购买
			// 验证购买数不能大于商品库存
			if (activity.cartBean.getGoods().getBoxSpecType() * number > activity.cartBean .getGoods().getStockCount()) {
				UiHelper.showToast(activity.activity, "不能超过库存");
				// The largest count within stock; the nested call that setText makes sets the same
				// count as the lines below.
				int maxCount = activity.cartBean.getGoods().getStockCount() / activity.cartBean.getGoods().getBoxSpecType();
				activity.numsEdit.setText(String.valueOf(maxCount));
				number = maxCount;
			}

			// 验证购买数不能小于最小起订量
			if (activity.cartBean.getGoods().getBoxSpecType() * number < activity.cartBean.getGoods()
					.getMinPurchasing() && number != 0) {
				UiHelper.showToast(activity.activity, "不能低于最少购买数量");
			}

			// count holds boxes and number holds bottles, so 8 boxes of 6 give a number of 48.
			activity.cartBean.setNumber(activity.cartBean.getGoods().getBoxSpecType() * number);
			activity.cartBean.setCount(number);
			String sumStr = "合计：" + activity.cartBean.getNumber() + " 瓶总价:￥"
					+ ((Float.parseFloat(activity.cartBean.getGoods().getPrice()) * 10) * activity.cartBean.getNumber()) / 10f;
			SpannableString sumSp = new SpannableString(sumStr);
			sumSp.setSpan(new ForegroundColorSpan(activity.activity
					.getResources().getColor(R.color.nbcolor)),
					sumStr.indexOf(":") + 1, sumStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sumSp.setSpan(
					new AbsoluteSizeSpan(DensityUtils.toPx(activity.activity, 18f)),
					sumStr.indexOf(":") + 1, sumStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.sumText.setText(sumSp);

		} else {// 单瓶购买 暂不支持
			// Other price types change neither cartBean nor sumText.
			activity.cartBean.getGoods().getBoxSpecType();
			activity.cartBean.getGoods().getOutStockCount();
		}

	}

}
