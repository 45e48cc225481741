/*
 * Switches the cart between editing and normal mode when the broadcast arrives. The intent's edit
 * extra becomes isEditing, and a missing extra counts as true. Leaving edit mode serialises every
 * row into a JSON array and passes it to requestCartAction. After that the adapter is switched to
 * the new mode and the empty and checkout views are refreshed.
 */
package com.garsatro.findwine.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.UiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 更新购物车数量
class CartEditReceiver extends BroadcastReceiver {
    final ShopCarFragment shopCarFragment;

    CartEditReceiver(ShopCarFragment shopCarFragment) {
        this.shopCarFragment = shopCarFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        shopCarFragment.isEditing = intent.getBooleanExtra("edit", true);
        if (!shopCarFragment.isEditing) {
            JSONArray array = null;
            // The array stays null when there is no adapter or no rows, and then nothing is
            // submitted.
            if (shopCarFragment.adapter != null && !UiHelper.isListEmpty(shopCarFragment.adapter.getItems())) {
                array = new JSONArray();
                for (int i = 0; i < shopCarFragment.adapter.getItems().size(); i++) {
                    // For example, a row with count 2 and a minimum purchase of 6 stops the
                    // submit.
                    CartBean bean = shopCarFragment.adapter.getItems().get(i);
                    // One item below its minimum purchase aborts the whole submit with a toast.
                    // The return also skips the adapter update below, so the rows stay in editing
                    // mode, and isEditing is set back to match them.
                    if (bean.getCount() < bean.getGoods().getMinPurchasing()) {
                        UiHelper.showToast(context, "不能低于该商品最少购买数量");
                        shopCarFragment.isEditing = true;
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject();
                        // Every row is sent, changed or not, with its ID, GoodsID, Number,
                        // PriceType and Count.
                        object.put("ID", bean.getID());
                        object.put("GoodsID", bean.getGoodsID());
                        object.put("Number", bean.getNumber());
                        object.put("PriceType", bean.getPriceType());
                        object.put("Count", bean.getCount());
                        array.put(object);
                    } catch (JSONException e) {
                        // A row whose fields cannot be put is printed and left out, while the
                        // other rows are still sent.
                        e.printStackTrace();
                    }
                }
            }
            if (array != null) {
                shopCarFragment.requestCartAction(array.toString());
            }
        }
        if (shopCarFragment.adapter != null) {
            shopCarFragment.adapter.setEditing(shopCarFragment.isEditing);
            shopCarFragment.adapter.notifyDataSetChanged();
            // An empty list swaps in the empty layout and hides the list and bottom bar; a
            // non-empty list leaves their visibility as it was.
            if (shopCarFragment.adapter.getItems().size() == 0) {
                shopCarFragment.emptyLayout.setVisibility(View.VISIBLE);
                shopCarFragment.shopCarLayout.setVisibility(View.GONE);
                shopCarFragment.bottomLayout.setVisibility(View.GONE);
            }
            // The checkout button is only shown outside edit mode; INVISIBLE keeps its space in
            // the bar.
            if (shopCarFragment.isEditing) {
                shopCarFragment.checkoutButton.setVisibility(View.INVISIBLE);
            } else {
                shopCarFragment.checkoutButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
