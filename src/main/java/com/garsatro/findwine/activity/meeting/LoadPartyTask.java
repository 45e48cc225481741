/*
 * Fetches one party's details by id on a background thread. The id travels in the path and no
 * parameters are added. On success it posts message 0 with the raw response, and any exception
 * posts -1.
 */
package com.garsatro.findwine.activity.meeting;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

class LoadPartyTask implements Runnable {
	
	final ZhanhuiDetailActivity activity;
	
	private final int partyId;

	LoadPartyTask(ZhanhuiDetailActivity activity, int partyId) {
		this.activity = activity;
		this.partyId = partyId;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/Party/Get/" + partyId;
			String json = NetAide.postParams(params);
			activity.handler.obtainMessage(0, new ApiResponse(json)).sendToTarget();
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}

}
