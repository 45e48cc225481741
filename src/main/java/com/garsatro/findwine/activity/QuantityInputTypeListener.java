/*
 * Sets how the quantity field accepts input when it is tapped, based on the loaded goods, so
 * activity.goods must be set before the first click.
 */
package com.garsatro.findwine.activity;

import android.text.InputType;
import android.view.View;

import com.garsatro.findwine.utils.UiHelper;

class QuantityInputTypeListener implements View.OnClickListener {
    final WineGoodDetailsActivity activity;

    QuantityInputTypeListener(WineGoodDetailsActivity wineGoodDetailsActivity) {
        this.activity = wineGoodDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        // TYPE_NULL stops the keyboard from editing a sample's quantity.
        if ("true".equals(this.activity.goods.getIsSample())) {
            UiHelper.showToast(this.activity.activity, "您购买的是样品,不能修改购买数量");
            this.activity.countEdit.setInputType(InputType.TYPE_NULL);
            return;
        }
        // Goods that are not samples get a numeric keyboard, which restores editing after an
        // earlier TYPE_NULL.
        this.activity.countEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
