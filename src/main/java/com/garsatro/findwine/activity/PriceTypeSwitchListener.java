/*
 * Selects the regular price option on the goods detail screen. The first button gets the
 * highlighted colours and the second the plain ones. The price and stock labels show the goods'
 * price and stock count, and the cart bean's price type is set to 1.
 */
package com.garsatro.findwine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.AddCarBean;

class PriceTypeSwitchListener implements View.OnClickListener {
    final WineGoodDetailsActivity activity;
    private final Button firstButton;
    private final Button secondButton;
    private final TextView priceView;
    private final AddCarBean cartBean;
    private final TextView stockView;

    /**
     * The buttons, labels and cart bean are captured at construction, so each click acts on
     * exactly these instances.
     */
    PriceTypeSwitchListener(WineGoodDetailsActivity owner, Button priceBtn, Button promotionBtn, TextView priceDisplayTextView, AddCarBean addCarBean, TextView stockDisplayTextView) {
        activity = owner;
        firstButton = priceBtn;
        secondButton = promotionBtn;
        priceView = priceDisplayTextView;
        cartBean = addCarBean;
        stockView = stockDisplayTextView;
    }

    @Override
    public void onClick(View v) {
        firstButton.setBackgroundColor(activity.getResources().getColor(R.color.nbcolor));
        firstButton.setTextColor(activity.getResources().getColor(R.color.white));
        secondButton.setBackgroundColor(activity.getResources().getColor(R.color.gogocolor));
        secondButton.setTextColor(activity.getResources().getColor(R.color.blackcolor));
        priceView.setText("￥" + activity.goods.getPrice());
        cartBean.setPriceType(1);
        this.stockView.setText("库存：" + activity.goods.getStockCount() + "瓶");
    }
}
