/*
 * Toggles select-all in the cart. The current isAllChosen decides the direction, every row is
 * checked or unchecked to match, and the icon and flag flip. A carcount broadcast follows in both
 * directions, and CartTotalReceiver, when it runs, sets isAllChosen again from the rows.
 */
package com.garsatro.findwine.fragments;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.UiHelper;

class SelectAllClickListener implements  View.OnClickListener {
    final ShopCarFragment shopCarFragment;

    SelectAllClickListener(ShopCarFragment shopCarFragment) {
        this.shopCarFragment = shopCarFragment;
    }

    @Override
    public void onClick(View v) {
        // The icon and flag change even when the adapter is missing or empty, because only the row
        // loop sits behind that check.
        if (!shopCarFragment.isAllChosen) {
            shopCarFragment.allChooseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choose, 0, 0, 0);
            if (shopCarFragment.adapter != null && !UiHelper.isListEmpty(shopCarFragment.adapter.getItems())) {
                for (CartBean bean : shopCarFragment.adapter.getItems()) {
                    bean.setChecked(true);
                }
                shopCarFragment.adapter.notifyDataSetChanged();
            }
            shopCarFragment.isAllChosen = true;
        } else {
            shopCarFragment.allChooseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_choose, 0, 0, 0);
            if (shopCarFragment.adapter != null && !UiHelper.isListEmpty(shopCarFragment.adapter.getItems())) {
                for (CartBean bean : shopCarFragment.adapter.getItems()) {
                    bean.setChecked(false);
                }
                shopCarFragment.adapter.notifyDataSetChanged();
            }
            shopCarFragment.isAllChosen = false;
        }
        shopCarFragment.activity.sendBroadcast(new Intent("com.garsatro.findwine.carcount"));
    }
}
