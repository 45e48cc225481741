/*
 * Reacts to the edit-toggle broadcast on the cart screen. Leaving edit mode checks each row
 * against its minimum purchase, puts every row into a JSON array and hands the array to saveCart.
 * The adapter is then switched to the resulting mode, and the checkout button is hidden while
 * editing.
 */
package com.garsatro.findwine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.UiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartEditReceiver extends BroadcastReceiver {
	final GouwuCarActivity activity;

	CartEditReceiver(GouwuCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra counts as entering edit mode.
		activity.editing = intent.getBooleanExtra("edit", true);
		if (!activity.editing) {
			JSONArray jsonarray = null;
			if (activity.cartAdapter != null && !UiHelper.isListEmpty(activity.cartAdapter.getItems())) {
				jsonarray = new JSONArray();
				// Every row is sent, checked or not, with its ID, GoodsID, Number, PriceType and
				// Count.
				for (int i = 0; i < activity.cartAdapter.getItems().size(); i++) {
					CartBean cartBean = activity.cartAdapter.getItems().get(i);
					if (cartBean.getCount() < cartBean.getGoods()
							.getMinPurchasing()) {
						// One line under its minimum aborts the whole save. The adapter is not
						// switched, so editing is set back to match it.
						UiHelper.showToast(context, "不能低于该商品最少购买数量");
						activity.editing = true;
						return;
					}
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("ID", cartBean.getID())
								.put("GoodsID", cartBean.getGoodsID())
								.put("Number", cartBean.getNumber())
								.put("PriceType", cartBean.getPriceType())
								.put("Count", cartBean.getCount());
						jsonarray.put(jsonObject);
					} catch (JSONException e) {
						// A row whose fields fail to serialize is left out, and the remaining rows
						// are still sent.
						e.printStackTrace();
					}
				}
			}
			// jsonarray stays null when there is no adapter or there are no rows, so nothing is
			// saved in that case.
			if (jsonarray != null) {
				activity.saveCart(jsonarray.toString());
			}
		}
		if (activity.cartAdapter != null) {
			activity.cartAdapter.setEditing(activity.editing);
			activity.cartAdapter.notifyDataSetChanged();
			// An emptied list swaps in the empty view and hides the content and the bottom bar. A
			// non-empty list leaves their visibility as it is.
			if (activity.cartAdapter.getItems().size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.contentView.setVisibility(View.GONE);
				activity.bottomLayout.setVisibility(View.GONE);
			}
			if (activity.editing) {
				activity.checkoutButton.setVisibility(View.INVISIBLE);
			} else {
				activity.checkoutButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
