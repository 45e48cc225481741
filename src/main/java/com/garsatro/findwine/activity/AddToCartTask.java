/*
 * Posts the chosen goods, quantity, box count, user and price type to the cart endpoint, then
 * branches on orderMode. In normal mode, success goes to addCartHandler as code 0. In order mode,
 * the loading indicator is closed here, and the returned cart line is wrapped in a one-element
 * list and passed to CheckOrderActivity with its total price. A server refusal goes to
 * addCartHandler as code -1 with the error text, and any exception as code -2.
 */
package com.garsatro.findwine.activity;

import android.app.Dialog;
import android.content.Intent;

import com.garsatro.findwine.bean.AddCarBean;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class AddToCartTask implements Runnable {

	final WineGoodDetailsActivity detailsActivity;
	private final AddCarBean addCarBean;
	private final Dialog detailsdialog;

	AddToCartTask(WineGoodDetailsActivity activity,
			AddCarBean addcarbean, Dialog dialog) {
		detailsActivity = activity;
		addCarBean = addcarbean;
		detailsdialog = dialog;
	}

	@Override
	public void run() {
		CartBean cartBean = null;

		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/cart/Add";
			params.put("GoodsId", addCarBean.getGoodsId() + "");
			params.put("Number", addCarBean.getNumber() + "");
			params.put("Count", addCarBean.getCount() + "");
			params.put("UserId", addCarBean.getUserId() + "");
			params.put("PriceType", addCarBean.getPriceType() + "");
			ApiResponse response = new ApiResponse(NetAide.postParams(params));
			if (response.isSuccess()) {
				// In order mode no success message is sent, so the loading indicator has to be
				// closed directly.
				if (!detailsActivity.orderMode) {
					detailsActivity.addCartHandler.sendEmptyMessage(0);
				} else {
					UiHelper.dismissLoading();
				}
				// The options dialog is closed in both modes once the server accepts the item.
				detailsdialog.dismiss();
				if (detailsActivity.orderMode) {
					JSONObject jsonObject = response.getJsonObject();
					// The cart line is mapped from the response's data object. If mapping yields
					// null, nothing further happens and no checkout screen opens.
					cartBean = JsonMapper.fromJsonObject(CartBean.class,
							jsonObject.getJSONObject("data"));
					List<CartBean> list = new ArrayList<CartBean>();
					if (cartBean != null) {

						list.add(cartBean);
						Intent intent = new Intent(detailsActivity.activity,
								CheckOrderActivity.class);
						intent.putExtra("list", (Serializable) list);
						// Multiplying by 10 and then dividing by 10 is done in float. For example,
						// price "12.5" and number 6 give 125.0 × 6 / 10 = 75.0. An overseas line
						// (PriceType 2) is priced at OutPrice.
						float totalPrice = Float.parseFloat(cartBean.getPriceType() == 2
								? cartBean.getGoods().getOutPrice()
								: cartBean.getGoods().getPrice())
								* 10
								* cartBean.getNumber() / 10;
						UiHelper.log("totalPrice==" + totalPrice);
						intent.putExtra("totalprice", totalPrice);
						detailsActivity.activity.startActivity(intent);
					}
				}
			} else {
				detailsActivity.addCartHandler.obtainMessage(-1, response.getErrStr())
						.sendToTarget();
			}

		} catch (Exception e) {
			detailsActivity.addCartHandler.sendEmptyMessage(-2);
			e.printStackTrace();
			// cartBean is non-null here only if the exception came after the data object was
			// mapped, for example while parsing the price.
			if (cartBean != null) {
				UiHelper.log("localListid==" + cartBean.getID());
			}
		}
	}
}
