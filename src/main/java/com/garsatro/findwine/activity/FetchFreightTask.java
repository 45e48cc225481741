/*
 * Asks for a freight quote by posting the order's total capacity and the chosen address's
 * province, city and district in the static NetAide.apiPath request. The reply goes to the order
 * handler as code 1. Any exception, including one from a null address, sends code -1, so the
 * screen shows the fallback with no freight.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

class FetchFreightTask implements Runnable {

	final CheckOrderActivity activity;

	FetchFreightTask(CheckOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/Logistics/Get";
			params.put("TotalCapacity", String.valueOf(activity
					.getTotalCapacity()));
			params.put("ToProvince", activity.address.getProvince());
			params.put("ToCity", activity.address.getCity());
			params.put("ToDistrict", activity.address.getDistrict());
			activity.handler.obtainMessage(1, new ApiResponse(NetAide.postParams(params))).sendToTarget();
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}

}
