/*
 * Posts a request that adds the detail screen's current goods to the user's favorites. The parsed
 * ApiResponse goes to detailsHandler with code 1, and any exception sends code -1 instead.
 * NetAide.apiPath is a static field, so it must be set right before postParams.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

class AddFavoriteTask implements Runnable {

	final WineGoodDetailsActivity detailsActivity;

	AddFavoriteTask(WineGoodDetailsActivity activity) {
		detailsActivity = activity;
	}

	@Override
	public void run() {
		try {

			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/Favorite/Add";
			params.put("UserID", UserPrefs.getUid() + "");
			params.put("TypeID", detailsActivity.goods.getId() + "");
			// Only goods whose attribute is 1 send the Type parameter; for all other goods it is
			// left out.
			if (detailsActivity.goods.getAttribute() == 1) {
				params.put("Type", "B2B_Goods");
			}
			detailsActivity.detailsHandler.obtainMessage(1,
					new ApiResponse(NetAide.postParams(params)))
					.sendToTarget();
		} catch (Exception e) {
			detailsActivity.detailsHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}
}
