/*
 * Drives two-step registration on the main thread. Message 0 carries RegisterTask's response; on
 * success it saves the user from the data object and starts the license upload on a background
 * executor, which later posts 2 to finish. A server rejection shows the server's error and -1
 * shows the failure toast, and both close the wait dialog.
 */
package com.garsatro.findwine.activity;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.bean.User;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

import org.json.JSONObject;

/** 报告注册信息处理结果的handler */
class RegisterHandler extends Handler
{
	/** 外部类引用 */
	final RegisterActivity registerActivity;
	
	RegisterHandler(RegisterActivity registerActivity)
	{
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		JSONObject json;
		switch (msg.what)
		{
			case 0:
				// On success the loading dialog stays open through the upload; only the rejection
				// branch closes it here.
				ApiResponse api = (ApiResponse) msg.obj;
				if (api.isSuccess())
				{
					try
					{
						json = api.getJson().getJSONObject("data");
						User resultUser = JsonMapper.fromJsonObject(User.class, json);
						UserPrefs.saveUser(resultUser);
						// ImageProcessTask receives this handler and reaches registerActivity
						// through it, then posts its result to registerActivity.handler.
						BackgroundExecutor.execute(new ImageProcessTask(this));
					}
					catch (Exception e)
					{
						e.printStackTrace();
						// A parse failure takes the same -1 path as a failed request.
						sendEmptyMessage(-1);
					}
				}
				else
				{
					UiHelper.dismissLoading();
					UiHelper.showToast(registerActivity.activity, api.getErrStr());
				}
				break;
			case -1:
				UiHelper.dismissLoading();
				UiHelper.showToast(registerActivity.activity, "\u6ce8\u518c\u5931\u8d25");
				break;
			// 2 is posted by ImageProcessTask once the image is uploaded, or when the upload threw.
			// The ApiResponse it carries, if any, is not read here.
			case 2:
				UiHelper.dismissLoading();
				UiHelper.showToast(registerActivity.activity, "\u6ce8\u518c\u6210\u529f!");
				registerActivity.finish();
				break;
		}
	}
}
