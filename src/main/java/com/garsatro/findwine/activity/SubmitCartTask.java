package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

/**
 * Posts the edited cart as DetailString, and the response arrives as code 3. On an exception code 3
 * carries a failed response.
 */
class SubmitCartTask implements Runnable {
	final GouwuCarActivity activity;
	private final String keyword;

	SubmitCartTask(GouwuCarActivity activity,String keyword) {
		this.activity = activity;
		this.keyword  = keyword;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/cart/Submit";
			params.put("UserID", UserPrefs.getUid() + "");
			params.put("DetailString", keyword);
			String json = NetAide.postParams(params);
			activity.handler.obtainMessage(3, new ApiResponse(json)).sendToTarget();
		} catch (Exception e) {
			activity.handler.obtainMessage(3, new ApiResponse()).sendToTarget();
			e.printStackTrace();
		}
	}
}
