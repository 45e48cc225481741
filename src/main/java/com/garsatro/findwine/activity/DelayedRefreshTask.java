/*
 * Posted with a delay by OrderListHandler after a failed load; it re-enables load-more on the
 * order screen's helper.
 */
package com.garsatro.findwine.activity;

/** 适当的延时后重置“加载更多”功能 */
class DelayedRefreshTask implements Runnable
{
	/** 外部类引用 */
	final OrderListHandler handler;

	DelayedRefreshTask(OrderListHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		handler.orderActivity.loadMoreHelper.enableLoadMore();
	}
}
