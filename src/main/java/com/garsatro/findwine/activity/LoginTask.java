/*
 * Sends the login activity's email and password to the login API off the main thread. It posts the
 * wrapped response as message 0, or -1 if anything throws.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

/** 登录后台任务 */
class LoginTask implements Runnable
{
	/** 外部类引用 */
	final LoginActivity loginActivity;

	LoginTask(LoginActivity loginActivity)
	{
		this.loginActivity = loginActivity;
	}

	@Override
	public void run()
	{
		try
		{
			NetAide.RequestParams params = new NetAide.RequestParams();
			// The endpoint is set on NetAide's static apiPath just before request() is called.
			NetAide.apiPath = "/user/Login/";
			params.put("Email", loginActivity.email);
			params.put("PassWord", loginActivity.password);
			ApiResponse response = new ApiResponse(NetAide.request(params));
			loginActivity.handler.obtainMessage(0, response).sendToTarget();
		} catch (Exception e)
		{
			loginActivity.handler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}
}
