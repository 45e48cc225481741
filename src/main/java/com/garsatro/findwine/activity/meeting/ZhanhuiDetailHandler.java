/*
 * Applies the results posted by LoadPartyTask and JoinPartyTask, keyed by message code: 0 carries
 * the party details response, 2 the sign-up response, 3 a sign-up exception, and -1 a failure to
 * load details. Every handled case first dismisses the loading dialog. Case 0 stores the parsed
 * party in the activity and fills the activity's views from it.
 */
package com.garsatro.findwine.activity.meeting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garsatro.findwine.bean.PartyBean;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.DateUtils;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;

import java.util.ArrayList;

import org.json.JSONException;

class ZhanhuiDetailHandler extends Handler {
	
	final ZhanhuiDetailActivity activity;
	
	ZhanhuiDetailHandler(ZhanhuiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			UiHelper.dismissLoading();
			ApiResponse response = (ApiResponse) msg.obj;
			// isSuccess() is not checked here. A response without a "data" object throws
			// JSONException, which shows the failure toast and leaves the view visibility unchanged.
			try {
				activity.party = JsonMapper.fromJsonObject(PartyBean.class,
						response.getJsonObject().getJSONObject("data"));
				// If mapping yields null, no view is touched and no toast is shown.
				if (activity.party != null) {
					// The cover and the sign-up button become visible only after a party has been
					// parsed.
					activity.coverView.setVisibility(View.VISIBLE);
					activity.signUpButton.setVisibility(View.VISIBLE);
					NetAide.loadImage(activity.coverView,
							activity.party.getImageUrl());
					// The viewer gets a one-item list that holds just the cover URL, so it opens
					// at index 0 on that image.
					ArrayList<String> images = new ArrayList<String>();
					images.add(activity.party.getImageUrl());
					activity.coverView
							.setOnClickListener(new ImageClickListener(this, images));
					activity.titleText.setText(activity.party.getTitle());
					// The introduction is rendered as an HTML document in UTF-8, with no base URL
					// and no history URL.
					activity.introWebView.loadDataWithBaseURL(null,
							activity.party.getIntroduction(), "text/html",
							"utf-8", null);
					activity.startTimeView.setText("开始时间:"
							+ DateUtils.formatDate(activity.party
									.getStartTime()));
					activity.endTimeView.setText("结束时间:"
							+ DateUtils.formatDate(activity.party
									.getEndTime()));
					activity.addressView.setText("地址:" + activity.party.getPartyAddr());
					activity.peopleCountView
							.setText("人数限制:" + activity.party.getMaxUserNum() + "人");
					activity.priceView.setText("价格:" + activity.party.getCost()
							+ "元/人");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				UiHelper.showToast(activity.activity, "获取展会详情失败");
			}
			break;
		case 2:
			UiHelper.dismissLoading();
			ApiResponse apiResponse = (ApiResponse) msg.obj;
			// On success the button switches to its signed-up state. On failure the button is
			// reset and the server's error text is shown.
			if (apiResponse.isSuccess()) {
				activity.showSignedUp();
				UiHelper.showToast(activity.activity, "报名成功");
			} else {
				activity.resetSignUpButton();
				UiHelper.showToast(activity.activity,
						apiResponse.getErrStr());
			}
			break;
		// This is sent when JoinPartyTask threw, so unlike case 2 there is no response object, and
		// only fixed failure text can be shown.
		case 3:
			UiHelper.dismissLoading();
			activity.resetSignUpButton();
			UiHelper.showToast(activity.activity, "报名失败");
			break;
		// This is sent by LoadPartyTask on any exception. It shows the same text that case 0 shows
		// when parsing fails.
		case -1:
			UiHelper.dismissLoading();
			UiHelper.showToast(activity.activity, "获取展会详情失败");
			break;

		default:
			break;
		}
	}
	
}
