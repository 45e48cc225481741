/*
 * Posts a delete for the goods' favorite entry, with its FavoriteID in the path. The parsed
 * ApiResponse goes to detailsHandler with code 2. Any exception sends code -1, the same failure
 * code that the add-favorite task uses.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

class RemoveFavoriteTask implements Runnable {

	final WineGoodDetailsActivity detailsActivity;

	RemoveFavoriteTask(WineGoodDetailsActivity owner) {
		detailsActivity = owner;
	}

	@Override
	public void run() {
		try {

			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/Favorite/Delete/" + detailsActivity.goods.getFavoriteID();
			detailsActivity.detailsHandler.obtainMessage(2,
					new ApiResponse(NetAide.postParams(params))).sendToTarget();
		} catch (Exception e) {
			detailsActivity.detailsHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}
}
