/*
 * Leaves edit mode when the broadcast arrives, without sending anything. isEditing and the adapter
 * go back to normal mode, changed counts stay only in the local rows, and an empty cart swaps in
 * the empty layout. The checkout button is not touched.
 */
package com.garsatro.findwine.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

//隐藏
class CartResetReceiver extends BroadcastReceiver {
    final ShopCarFragment shopCarFragment;

    CartResetReceiver(ShopCarFragment shopCarFragment) {
        this.shopCarFragment = shopCarFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        shopCarFragment.isEditing = false;
        if (shopCarFragment.adapter != null) {
            shopCarFragment.adapter.setEditing(false);
            shopCarFragment.adapter.notifyDataSetChanged();
            if (shopCarFragment.adapter.getItems().size() == 0) {
                shopCarFragment.emptyLayout.setVisibility(View.VISIBLE);
                shopCarFragment.shopCarLayout.setVisibility(View.GONE);
                shopCarFragment.bottomLayout.setVisibility(View.GONE);
            }
        }
    }
}
