/*
 * Requests the user's default address. The path carries the user id and is set in the static
 * NetAide.apiPath just before a post with no parameters. The wrapped reply goes to the order
 * handler as code 0, and any exception sends code -2.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

class FetchDefaultAddressTask implements Runnable {
	final CheckOrderActivity activity;

	FetchDefaultAddressTask(CheckOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/UserAddress/GetDefault/" + UserPrefs.getUid();
			activity.handler.obtainMessage(0, new ApiResponse(NetAide.postParams(params))).sendToTarget();
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(-2);
			e.printStackTrace();
		}
	}

}
