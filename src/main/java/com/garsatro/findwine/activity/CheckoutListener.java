/*
 * Collects the checked cart items and passes them, with the cart total, to the order-check screen.
 * If nothing is checked it only shows a toast.
 */
package com.garsatro.findwine.activity;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.UiHelper;

import java.util.ArrayList;

/** “结算”按钮点击监听器 */
class CheckoutListener implements View.OnClickListener
{
	/** 外部类引用 */
	final GouwuCarActivity cartActivity;

	CheckoutListener(GouwuCarActivity cartActivity)
	{
		this.cartActivity = cartActivity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(cartActivity.activity, CheckOrderActivity.class);
		ArrayList<CartBean> cartBeans = new ArrayList<CartBean>();
		// Checked items are copied into a new ArrayList in adapter order, so unchecked items never
		// reach the next screen.
		for (CartBean cartBean : cartActivity.cartAdapter.getItems())
		{
			if (cartBean.isChecked())
			{
				cartBeans.add(cartBean);
			}
		}
		// With an empty selection, no activity is started.
		if (cartBeans.size() == 0)
		{
			UiHelper.showToast(cartActivity.activity, "\u60a8\u8fd8\u672a\u9009\u62e9\u5546\u54c1");
		}
		else
		{
			intent.putExtra("list", cartBeans);
			// totalPrice is passed exactly as the activity holds it. It is not recomputed here
			// from the checked items.
			intent.putExtra("totalprice", cartActivity.totalPrice);
			cartActivity.activity.startActivity(intent);
		}
	}
}
