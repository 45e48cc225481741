package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.UiHelper;

class ShareInfoTask implements Runnable {

	final WineGoodDetailsActivity detailsActivity;
	private final int postType;

	ShareInfoTask(WineGoodDetailsActivity wingoodsdetailsactivity2,
			int thisShareType) {
		detailsActivity = wingoodsdetailsactivity2;
		postType = thisShareType;
	}

	@Override
	public void run() {
		try {
			bt.p_2 userinfo = new bt.p_2();
			userinfo.a = detailsActivity.getShareUrl();
			bt.l_2 productinfo = new bt.l_2();
			productinfo.g = userinfo;
			// Falls back to getENName when getName is empty by UiHelper.isBlank.
			if (!UiHelper.isBlank(detailsActivity.goods.getName())) {
				productinfo.d = detailsActivity.goods.getName();
			} else {
				productinfo.d = detailsActivity.goods.getENName();
			}
			productinfo.e = detailsActivity.getAppName();
			productinfo.f = detailsActivity.getShareThumb();
			bt.d_2.a_2 postdraft = new bt.d_2.a_2();
			// Made from the current millisecond time, so it changes with each call.
			postdraft.a = System.currentTimeMillis() + "text";
			postdraft.f = productinfo;
			postdraft.g = postType;
			detailsActivity.wxApi.a(postdraft);
			// Loading is dismissed on both the success and the exception path.
			UiHelper.dismissLoading();
		} catch (Exception e) {
			e.printStackTrace();
			UiHelper.dismissLoading();
		}
	}
}
