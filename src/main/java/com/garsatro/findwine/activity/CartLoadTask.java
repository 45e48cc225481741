/*
 * Fetches the current user's cart list off the main thread and stores it in the cart activity's
 * cartList. It then signals the activity's handler with 1 when mode is 1, 2 otherwise, and -1 on
 * any exception.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

/** 加载购物车后台任务 */
class CartLoadTask implements Runnable
{
	/** 外部类引用 */
	final GouwuCarActivity cartActivity;
	
	/** 加载类型：为 1 时回发消息 1，否则回发消息 2 */
	private final int mode;
	
	CartLoadTask(GouwuCarActivity cartActivity, int mode)
	{
		this.cartActivity = cartActivity;
		this.mode = mode;
	}
	
	@Override
	public void run()
	{
		try
		{
			NetAide.RequestParams params = new NetAide.RequestParams();
			// The endpoint is chosen by assigning NetAide's static apiPath before request() runs,
			// not by passing it with params.
			NetAide.apiPath = "/cart/GetList/" + UserPrefs.getUid();
			cartActivity.cartList = JsonMapper.fromJsonString(CartBean.class, NetAide.request(params));
			// cartList is written before the message is sent, so the handler finds the new list in
			// place.
			cartActivity.handler.sendEmptyMessage(mode == 1 ? 1 : 2);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			cartActivity.handler.sendEmptyMessage(-1);
		}
	}
}
