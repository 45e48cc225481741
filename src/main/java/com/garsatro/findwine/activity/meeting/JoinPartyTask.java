/*
 * Sends the sign-up request for the activity's party and the current user on a background thread,
 * then reports to the detail handler. Message 2 carries the parsed response, and message 3 means
 * the request or the parsing threw.
 */
package com.garsatro.findwine.activity.meeting;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

class JoinPartyTask implements Runnable {
	
	final ZhanhuiDetailActivity activity;
	

	JoinPartyTask(ZhanhuiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			// The path is a static field that postParams reads, so it must be set before each
			// post.
			NetAide.apiPath = "/PartyJoin/Join/";
			params.put("PartyId", activity.partyId + "");
			params.put("UserID", UserPrefs.getUid() + "");
			String json = NetAide.postParams(params);
			activity.handler.obtainMessage(2, new ApiResponse(json)).sendToTarget();
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(3);
			e.printStackTrace();
		}
	}

}
