/*
 * Fetches one page of the current user's orders for one tab off the main thread and stores it in
 * that tab's list field on the order activity. It then signals OrderListHandler. Tabs 0 to 3 map
 * to the message pairs 1/2, 3/4, 5/6 and 7/8: page 1 picks the first of the pair and any other
 * page the second. Any exception sends -1.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.bean.OrderVo;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

import org.json.JSONObject;

/** 订单列表后台拉取任务 */
class OrderListLoadTask implements Runnable
{
	/** 外部类引用 */
	final MyOrderActivity orderActivity;
	
	/** 页码 */
	private final int page;
	
	/** 标签序号 */
	private final int tabIndex;
	
	OrderListLoadTask(MyOrderActivity orderActivity, int page, int tabIndex)
	{
		this.orderActivity = orderActivity;
		this.page = page;
		this.tabIndex = tabIndex;
	}
	
	@Override
	public void run()
	{
		try
		{
			NetAide.RequestParams params = new NetAide.RequestParams();
			// Page and tab go into the path. For example, uid 7, page 2 and tab 1 give
			// /order/ShowList/7/2/1, followed by message 4.
			NetAide.apiPath = "/order/ShowList/" + UserPrefs.getUid() + "/" + page + "/" + tabIndex;
			switch (tabIndex)
			{
				/** “全部”列表 */
				case 0:
					// The field is replaced, not extended, so it holds only this page when the
					// handler runs.
					orderActivity.allOrders = JsonMapper.listFromData(OrderVo.class, new JSONObject(NetAide.request(params)));
					orderActivity.handler.sendEmptyMessage(page == 1? 1 : 2);
					break;
				/** 待付款列表 */
				case 1:
					orderActivity.pendingPaymentOrders = JsonMapper.listFromData(OrderVo.class, new JSONObject(NetAide.request(params)));
					orderActivity.handler.sendEmptyMessage(page == 1? 3 : 4);
					break;
				/** 待发货列表 */
				case 2:
					orderActivity.pendingShipmentOrders = JsonMapper.listFromData(OrderVo.class, new JSONObject(NetAide.request(params)));
					orderActivity.handler.sendEmptyMessage(page == 1? 5 : 6);
					break;
				/** 已发货列表 */
				case 3:
					orderActivity.shippedOrders = JsonMapper.listFromData(OrderVo.class, new JSONObject(NetAide.request(params)));
					orderActivity.handler.sendEmptyMessage(page == 1? 7 : 8);
					break;
				// For any other tab value, the request is skipped and no message is sent.
				default:
					break;
			}
		}
		catch (Exception e)
		{
			// The exception is not logged; the handler only receives -1.
			orderActivity.handler.sendEmptyMessage(-1);
		}
	}
}
