/*
 * On pull-down, reloads the selected tab by calling loadOrders with selectedTab. The refreshing
 * state is ended in OrderListHandler's cases.
 */
package com.garsatro.findwine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 下拉刷新操作监听器 */
class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	/** 外部类引用 */
	final MyOrderActivity orderActivity;

	PullDownRefreshListener(MyOrderActivity orderActivity)
	{
		this.orderActivity = orderActivity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		orderActivity.loadOrders(orderActivity.selectedTab);
	}
}
