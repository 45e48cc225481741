/*
 * Applies order lists fetched by OrderListLoadTask to the order screen on the main thread. Each
 * tab has a pair of messages. The odd one (1, 3, 5, 7) means page 1 arrived: it builds a new
 * adapter for that tab, shows or hides the empty layout and rebinds load-more. The even one (2, 4,
 * 6, 8) appends a later page to the tab's existing adapter. Every case closes the loading dialog,
 * ends pull-to-refresh and marks loading finished, and a batch under 5 orders turns load-more off.
 */
package com.garsatro.findwine.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garsatro.findwine.adapter.OrderAdapter;
import com.garsatro.findwine.adapter.OrderAdapter2;
import com.garsatro.findwine.adapter.OrderListAdapter;
import com.garsatro.findwine.adapter.OrderListAdapter2;
import com.garsatro.findwine.utils.UiHelper;

/** 我的订单页面列表展示handler */
class OrderListHandler extends Handler
{
	/** 外部类引用 */
	final MyOrderActivity orderActivity;

	OrderListHandler(MyOrderActivity orderActivity)
	{
		this.orderActivity = orderActivity;
	}
	
	/** 处理消息 */
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			/** 加载全部的订单列表，新建列表 */
			case 1:
				UiHelper.dismissLoading();
				UiHelper.log("1111111111");
				// The empty layout is decided only when a first page arrives; the append cases
				// leave it as it is.
				if (orderActivity.allOrders.size() == 0)
				{
					
					orderActivity.emptyLayout.setVisibility(View.VISIBLE);
				}
				else {
					orderActivity.emptyLayout.setVisibility(View.GONE);
				}
				// A fresh adapter replaces any previous one. A reload therefore shows only the new
				// first page instead of adding to earlier pages.
				orderActivity.allAdapter = new OrderAdapter2(orderActivity.allOrders, orderActivity);
				orderActivity.listView.setAdapter(orderActivity.allAdapter);
				// 支持自动加载更多
				orderActivity.loadMoreHelper.bindAdapter(orderActivity.allAdapter);
				// Load-more is enabled before the size check below. A full page leaves it on,
				// while a short page turns it straight back off.
				orderActivity.loadMoreHelper.enableLoadMore();
				orderActivity.loadMoreHelper.loadFinished();
				// 停止下拉刷新
				orderActivity.refreshView.onRefreshComplete();
				// A batch below 5 turns load-more off. For example, 3 orders disables it and 5
				// leaves it on.
				if (orderActivity.allOrders.size() < 5)
				{
					orderActivity.loadMoreHelper.disableLoadMore();
				}
				break;

			/** 加载全部的订单列表，追加 */
			case 2:
				UiHelper.dismissLoading();
				UiHelper.log("22222222222222");
				// The adapter is null if no first page has been shown for this tab. The page is
				// then dropped, but refresh and load-more state are still reset.
				if (orderActivity.allAdapter != null)
				{
					// allOrders holds only the newly fetched page, because OrderListLoadTask
					// replaces the field with each response.
					orderActivity.allAdapter.addOrders(orderActivity.allOrders);
				}
				orderActivity.refreshView.onRefreshComplete();
				orderActivity.loadMoreHelper.loadFinished();
				if (orderActivity.allOrders.size() < 5)
				{
					orderActivity.loadMoreHelper.disableLoadMore();
				}
				break;

			/** 加载待付款的订单列表，新建列表 */
			case 3:
				UiHelper.dismissLoading();
				UiHelper.log("333333333333");
				if (orderActivity.pendingPaymentOrders.size() == 0)
				{
					orderActivity.emptyLayout.setVisibility(View.VISIBLE);
				}
				else {
					orderActivity.emptyLayout.setVisibility(View.GONE);
				}
				// The pending-payment tab uses a different adapter class from the all-orders tab.
				orderActivity.pendingPaymentAdapter = new OrderListAdapter(orderActivity.pendingPaymentOrders, orderActivity);
				orderActivity.listView.setAdapter(orderActivity.pendingPaymentAdapter);
				// 支持自动加载更多
				orderActivity.loadMoreHelper.bindAdapter(orderActivity.pendingPaymentAdapter);
				orderActivity.loadMoreHelper.enableLoadMore();
				orderActivity.loadMoreHelper.loadFinished();
				// 停止下拉刷新
				orderActivity.refreshView.onRefreshComplete();
				if (orderActivity.pendingPaymentOrders.size() < 5)
				{
					orderActivity.loadMoreHelper.disableLoadMore();
				}
				break;

			/** 加载待付款的订单列表，追加 */
			case 4:
				UiHelper.dismissLoading();
				UiHelper.log("4444444444444");
				if (orderActivity.pendingPaymentAdapter != null)
				{
					orderActivity.pendingPaymentAdapter.addOrders(orderActivity.pendingPaymentOrders);
				}
				orderActivity.refreshView.onRefreshComplete();
				orderActivity.loadMoreHelper.loadFinished();
				if (orderActivity.pendingPaymentOrders.size() < 5)
				{
					orderActivity.loadMoreHelper.disableLoadMore();
				}
				break;

			/** 加载待发货的订单列表，新建列表 */
			case 5:
				UiHelper.dismissLoading();
				// Same first-page steps as case 1, here for the pending-shipment list.
				if (orderActivity.pendingShipmentOrders.size() == 0)
				{
					orderActivity.emptyLayout.setVisibility(View.VISIBLE);
				}
				else {
					orderActivity.emptyLayout.setVisibility(View.GONE);
				}
				UiHelper.log("555555555555555555555");
				orderActivity.pendingShipmentAdapter = new OrderAdapter(orderActivity.pendingShipmentOrders, orderActivity);
				orderActivity.listView.setAdapter(orderActivity.pendingShipmentAdapter);
				// 支持自动加载更多
				orderActivity.loadMoreHelper.bindAdapter(orderActivity.pendingShipmentAdapter);
				orderActivity.loadMoreHelper.enableLoadMore();
				orderActivity.loadMoreHelper.loadFinished();
				// 停止下拉刷新
				orderActivity.refreshView.onRefreshComplete();
				if (orderActivity.pendingShipmentOrders.size() < 5)
				{
					orderActivity.loadMoreHelper.disableLoadMore();
				}
				break;

			/** 加载待发货的订单列表，追加 */
			case 6:
				UiHelper.dismissLoading();
				UiHelper.log("66666666666666");
				if (orderActivity.pendingShipmentAdapter != null)
				{
					// This adapter class appends through appendOrders rather than addOrders.
					orderActivity.pendingShipmentAdapter.appendOrders(orderActivity.pendingShipmentOrders);
				}
				orderActivity.refreshView.onRefreshComplete();
				orderActivity.loadMoreHelper.loadFinished();
				if (orderActivity.pendingShipmentOrders.size() < 5)
				{
					orderActivity.loadMoreHelper.disableLoadMore();
				}
				break;

			/** 加载已发货的订单列表，新建列表 */
			case 7:
				UiHelper.dismissLoading();
				if (orderActivity.shippedOrders.size() == 0)
				{
					orderActivity.emptyLayout.setVisibility(View.VISIBLE);
				}
				else {
					orderActivity.emptyLayout.setVisibility(View.GONE);
				}
				UiHelper.log("7777777777");
				// Same first-page rebinding as the other odd cases, here for the shipped list.
				orderActivity.shippedAdapter = new OrderListAdapter2(orderActivity.shippedOrders, orderActivity);
				orderActivity.listView.setAdapter(orderActivity.shippedAdapter);
				orderActivity.loadMoreHelper.bindAdapter(orderActivity.shippedAdapter);
				orderActivity.loadMoreHelper.enableLoadMore();
				orderActivity.loadMoreHelper.loadFinished();
				orderActivity.refreshView.onRefreshComplete();
				if (orderActivity.shippedOrders.size() < 5)
				{
					orderActivity.loadMoreHelper.disableLoadMore();
				}
				break;

			/** 加载已发货的订单列表，追加 */
			case 8:
				UiHelper.dismissLoading();
				UiHelper.log("8888888888888");
				if (orderActivity.shippedAdapter != null)
				{
					orderActivity.shippedAdapter.addOrders(orderActivity.shippedOrders);
				}
				orderActivity.refreshView.onRefreshComplete();
				orderActivity.loadMoreHelper.loadFinished();
				if (orderActivity.shippedOrders.size() < 5)
				{
					orderActivity.loadMoreHelper.disableLoadMore();
				}
				break;

			/** 后台拉取列表时发生错误 */
			case -1:
				// On a failed fetch the dialog and refresh are closed and load-more is turned off
				// at once.
				UiHelper.dismissLoading();
				orderActivity.refreshView.onRefreshComplete();
				orderActivity.loadMoreHelper.loadFinished();
				orderActivity.loadMoreHelper.disableLoadMore();
				// DelayedRefreshTask turns load-more back on after 1000 ms, so it stays off for
				// about a second after a failure.
				postDelayed(new DelayedRefreshTask(this), 1000);
				break;
		}
	}
}
