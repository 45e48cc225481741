package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

class FetchGoodsTask implements Runnable {

	final WineGoodDetailsActivity detailsActivity;
	private final String goodsId;

	FetchGoodsTask(WineGoodDetailsActivity activity, String id) {
		detailsActivity = activity;
		goodsId = id;
	}

	@Override
	public void run() {
		try {

			NetAide.RequestParams params = new NetAide.RequestParams();
			// The goods id and user id travel in the path, so params stays empty.
			NetAide.apiPath = "/goods/get/" + goodsId + "/"
					+ UserPrefs.getUid();
			// detailsHandler codes: 0 is the goods fetch, 1 adds a favorite, 2 removes one, and -1 is
			// the shared failure for all three.
			detailsActivity.detailsHandler.obtainMessage(0,
					new ApiResponse(NetAide.postParams(params))).sendToTarget();
		} catch (Exception e) {
			detailsActivity.detailsHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}
}
