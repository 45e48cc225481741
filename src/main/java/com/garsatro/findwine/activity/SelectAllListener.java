/*
 * Flips the cart between all checked and none checked. It swaps the select-all icon, sets every
 * item's checked flag to match and refreshes the list. It then stores the new state in allSelected
 * and broadcasts the cart-change action.
 */
package com.garsatro.findwine.activity;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.UiHelper;

/** 全选/取消全选按钮点击监听器 */
class SelectAllListener implements View.OnClickListener
{
	/** 外部类引用 */
	final GouwuCarActivity cartActivity;

	SelectAllListener(GouwuCarActivity cartActivity)
	{
		this.cartActivity = cartActivity;
	}

	@Override
	public void onClick(View v)
	{
		// Only the allSelected flag decides the direction; the items' own checked flags are not
		// inspected.
		if (!cartActivity.allSelected)
		{
			// 设置全选状态
			cartActivity.selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choose, 0, 0, 0);
			// With no adapter or an empty item list, only the icon and the flag change.
			if (cartActivity.cartAdapter != null && !UiHelper.isListEmpty(cartActivity.cartAdapter.getItems()))
			{
				for (CartBean cartBean : cartActivity.cartAdapter.getItems())
				{
					cartBean.setChecked(true);
				}
				cartActivity.cartAdapter.notifyDataSetChanged();
			}
			// The flag flips even when there were no items to update.
			cartActivity.allSelected = true;
		}
		else
		{
			// 清除全选状态
			cartActivity.selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_choose, 0, 0, 0);
			if (cartActivity.cartAdapter != null && !UiHelper.isListEmpty(cartActivity.cartAdapter.getItems()))
			{
				for (CartBean cartBean : cartActivity.cartAdapter.getItems())
				{
					cartBean.setChecked(false);
				}
				cartActivity.cartAdapter.notifyDataSetChanged();
			}
			cartActivity.allSelected = false;
		}
		/** 发送购物车变更广播 */
		cartActivity.activity.sendBroadcast(new Intent("com.garsatro.findwine.carcount"));
	}
}
