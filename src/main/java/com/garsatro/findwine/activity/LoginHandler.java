/*
 * Handles, on the main thread, the result posted by LoginTask. Message 0 carries the server
 * response and -1 means the request threw. On success it saves the user from the response's data
 * object, sends the login notification, opens the main screen and closes the login screen.
 */
package com.garsatro.findwine.activity;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.bean.User;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/** 报告登录是否成功的handler */
class LoginHandler extends Handler
{
	/** 外部类引用 */
	final LoginActivity loginActivity;

	LoginHandler(LoginActivity loginActivity)
	{
		this.loginActivity = loginActivity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				// The wait dialog is closed first, for both success and rejection.
				UiHelper.dismissLoading();
				ApiResponse ar = (ApiResponse) msg.obj;
				if (ar.isSuccess())
				{
					JSONObject json;
					try
					{
						// If data is missing or cannot be parsed, the exception is only printed.
						// The dialog is already closed, no toast appears and the login screen
						// stays open.
						json = ar.getJson().getJSONObject("data");
						User user = JsonMapper.fromJsonObject(User.class, json);
						// The user is saved before the login notification and the switch to
						// MainActivity.
						UserPrefs.saveUser(user);
						
						UiHelper.showToast(loginActivity.activity, "\u767b\u5f55\u6210\u529f");
						UiHelper.notifyLogin(loginActivity.activity);
						UiHelper.openActivity(loginActivity.activity, MainActivity.class);
						loginActivity.finish();
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					UiHelper.showToast(loginActivity.activity, ar.getErrStr());
				}
				break;
			// -1 closes the wait dialog and shows the failure toast.
			case -1:
				UiHelper.dismissLoading();
				UiHelper.showToast(loginActivity.activity, "\u767b\u5f55\u5931\u8d25");
				break;
		}
	}
}
