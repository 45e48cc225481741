/*
 * Builds a WeChat webpage share of the current goods and sends it through the activity's wxApi,
 * using postType as the target scene. The title is the goods name, the description is the app
 * name, and the link and thumbnail come from the activity. The loading indicator is closed whether
 * the send succeeds or throws.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.UiHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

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
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = detailsActivity.getShareUrl();
			WXMediaMessage message = new WXMediaMessage();
			message.mediaObject = webpage;
			// Falls back to getENName when getName is empty by UiHelper.isBlank.
			if (!UiHelper.isBlank(detailsActivity.goods.getName())) {
				message.title = detailsActivity.goods.getName();
			} else {
				message.title = detailsActivity.goods.getENName();
			}
			message.description = detailsActivity.getAppName();
			message.thumbData = detailsActivity.getShareThumb();
			SendMessageToWX.Req request = new SendMessageToWX.Req();
			// The transaction tag is the current millisecond time with "text" appended, so a time
			// of 1000 gives "1000text".
			request.transaction = System.currentTimeMillis() + "text";
			request.message = message;
			request.scene = postType;
			detailsActivity.wxApi.sendReq(request);
			UiHelper.dismissLoading();
		} catch (Exception e) {
			e.printStackTrace();
			UiHelper.dismissLoading();
		}
	}
}
