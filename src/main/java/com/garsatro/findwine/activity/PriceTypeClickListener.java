/*
 * Switches the detail dialog to the second price type. The first button gets the gogocolor
 * background with black text, and the second gets nbcolor with white text. The price and stock
 * labels change to the goods' OutPrice and OutStockCount. addCarBean's price type becomes 2, which
 * AddToCartTask sends as PriceType and uses to price the checkout total from OutPrice.
 */
package com.garsatro.findwine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.AddCarBean;

//价格类型选择
class PriceTypeClickListener implements android.view.View.OnClickListener {

	final WineGoodDetailsActivity detailsActivity;
	private final Button priceTypeBtn2;
	private final Button priceTypeBtn1;
	private final TextView goodsPrice;
	private final AddCarBean addCarBean;
	private final TextView priceStock;

	PriceTypeClickListener(WineGoodDetailsActivity owner,
			Button firstButton, Button secondButton, TextView priceView,
			AddCarBean cartBean, TextView stockView) {
		detailsActivity = owner;
		priceTypeBtn1 = firstButton;
		priceTypeBtn2 = secondButton;
		goodsPrice = priceView;
		addCarBean = cartBean;
		priceStock = stockView;
	}

	@Override
	public void onClick(View view) {
		// Every click applies the same fixed styling and values, so clicking again changes
		// nothing.
		priceTypeBtn1
				.setBackgroundColor(detailsActivity.getResources().getColor(R.color.gogocolor));
		priceTypeBtn1.setTextColor(detailsActivity.getResources().getColor(R.color.blackcolor));
		priceTypeBtn2.setTextColor(detailsActivity.getResources().getColor(R.color.white));
		priceTypeBtn2.setBackgroundColor(detailsActivity.getResources().getColor(R.color.nbcolor));
		goodsPrice.setText("￥" + detailsActivity.goods.getOutPrice());
		addCarBean.setPriceType(2);
		// 送货库存数量
		priceStock.setText("库存：" + detailsActivity.goods.getOutStockCount() + "瓶");
	}
}
