/*
 * Builds a find-wine request from the help activity's inputs and posts it to the find-message API
 * off the main thread. It sends the wrapped response to the activity's handler as message 0, or -1
 * on any exception.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

/** 提交找酒信息后台任务 */
class SubmitFindMessageTask implements Runnable
{
	/** 外部类引用 */
	final HelpYouFindWineActivity helpActivity;

	SubmitFindMessageTask(HelpYouFindWineActivity helpActivity)
	{
		this.helpActivity = helpActivity;
	}
	
	@Override
	public void run()
	{
		try
		{
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/FindMessage/Add";
			params.put("FromUserId", "" + UserPrefs.getUid());
			// The content is sent untrimmed, while the count and price fields below are trimmed.
			params.put("Content", helpActivity.contentEdit.getText().toString());
			String maxCount = "0";
			// An empty maximum count is sent as 0. The other count and price fields are sent as
			// typed, even when empty.
			if (UiHelper.isTextEmpty(helpActivity.maxCountEdit))
			{
				params.put("CountMax", maxCount);
			}
			else
			{
				params.put("CountMax", helpActivity.maxCountEdit.getText().toString().trim());
			}
			params.put("CountMin", helpActivity.minCountEdit.getText().toString().trim());
			params.put("PriceMin", helpActivity.minPriceEdit.getText().toString().trim());
			params.put("PriceMax", helpActivity.maxPriceEdit.getText().toString().trim());
			// If country is null, this call throws and -1 is posted instead of a request being
			// made.
			params.put("Country", helpActivity.country.getCountryName());
			ApiResponse response = new ApiResponse(NetAide.request(params));
			helpActivity.handler.obtainMessage(0, response).sendToTarget();
		}
		catch (Exception e)
		{
			helpActivity.handler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}

}
