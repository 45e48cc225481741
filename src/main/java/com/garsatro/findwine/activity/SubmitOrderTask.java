/*
 * Submits the order by posting the user id, payType, shipType, the address id, the trimmed remark,
 * and the activity's goodsIds as CartIds. The reply goes to CheckOrderHandler as code 2. Any
 * exception, including one from a missing address, sends code -3, which re-enables the checkout
 * button.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

class SubmitOrderTask implements Runnable {

	final CheckOrderActivity activity;

	SubmitOrderTask(CheckOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/order/Add";
			params.put("UserId", UserPrefs.getUid() + "");
			params.put("PayType", activity.payType + "");
			params.put("ShipType", activity.shipType + "");
			params.put("UserAddressId", activity.address.getId() + "");
			params.put("UserRemarks",
					activity.footerHolder.footerRemarkEdit.getText().toString().trim());
			params.put("CartIds", activity.goodsIds);
			String json = NetAide.postParams(params);
			ApiResponse response = new ApiResponse(json);
			activity.handler.obtainMessage(2, response).sendToTarget();
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(-3);
			e.printStackTrace();
		}
	}

}
