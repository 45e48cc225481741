/*
 * When load-more fires, asks the order screen for the next page of the selected tab.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.LoadMoreHelper;

/** 加载下一页监听器 */
class PageLoadListener implements LoadMoreHelper.OnLoadMoreListener
{
	/** 外部类引用 */
	final MyOrderActivity orderActivity;

	PageLoadListener(MyOrderActivity orderActivity)
	{
		this.orderActivity = orderActivity;
	}
	
	@Override
	public void onLoadMore()
	{
		// currentPage is incremented before the call, so after page 1 the request is for page 2.
		orderActivity.requestOrders(orderActivity.selectedTab, ++orderActivity.currentPage);
	}
}
