/*
 * When clicked, opens the all-goods wine list screen using the cart activity's context.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.utils.UiHelper;

/** 全部商品点击监听器 */
class AllGoodsClickListener implements View.OnClickListener
{
	/** 外部类引用 */
	final GouwuCarActivity cartActivity;

	AllGoodsClickListener(GouwuCarActivity cartActivity)
	{
		this.cartActivity = cartActivity;
	}

	@Override
	public void onClick(View v)
	{
		/** 跳转到相应的页面 */
		UiHelper.openActivity(cartActivity.activity, AllGoodsWineListActivity.class);
	}
}
