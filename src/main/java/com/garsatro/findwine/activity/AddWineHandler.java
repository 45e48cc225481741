/*
 * Shows the outcome of a find-wine submission once it reaches the handler's thread. Message 0
 * carries the ApiResponse posted by SubmitFindMessageTask. Message -1 means the request threw
 * before any response arrived.
 */
package com.garsatro.findwine.activity;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.UiHelper;

/** 报告需要找酒留言是否成功的handler */
class AddWineHandler extends Handler
{
	/** 外部类引用 */
	final HelpYouFindWineActivity helpActivity;

	AddWineHandler(HelpYouFindWineActivity helpActivity)
	{
		this.helpActivity = helpActivity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				UiHelper.dismissLoading();
				ApiResponse api = (ApiResponse) msg.obj;
				// Only on success is the activity marked submitted and closed. A server rejection
				// calls resetSubmitState and shows the server's own error text.
				if (api.isSuccess())
				{
					helpActivity.markSubmitted();
					UiHelper.showToast(helpActivity.activity, "\u6dfb\u52a0\u627e\u9152\u4fe1\u606f\u6210\u529f");
					helpActivity.finish();
				}
				else
				{
					helpActivity.resetSubmitState();
					UiHelper.showToast(helpActivity.activity, api.getErrStr());
				}
				break;
			// Posted when the background request threw. The submit state is reset before the
			// loading dialog closes and the fixed failure toast appears.
			case -1:
				helpActivity.resetSubmitState();
				UiHelper.dismissLoading();
				UiHelper.showToast(helpActivity.activity, "\u6dfb\u52a0\u627e\u9152\u4fe1\u606f\u5931\u8d25");
				break;
		}
	}

}
